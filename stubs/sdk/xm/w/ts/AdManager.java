// Stand-in for the "YM" offer-wall SDK's AdManager (the SDK can't be had): the SDK entry point. init does
// nothing (no server is contacted).
package xm.w.ts;

import android.content.Context;

public class AdManager {

    private static AdManager instance;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode, boolean logEnabled) {
    }
}
