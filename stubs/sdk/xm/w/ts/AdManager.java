package xm.w.ts;

import android.content.Context;

/**
 * Stand-in for the "YM" offer-wall SDK's AdManager: the SDK entry point. init only keeps
 * the app id; nothing is contacted.
 */
public class AdManager {

    private static AdManager instance;

    private String appId;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode, boolean logEnabled) {
        this.appId = appId;
    }
}
