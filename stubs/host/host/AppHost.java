// Stand-in for the Android device and launcher that host the app: Robolectric plays the device;
// this class grants what the user would grant, lets the app's own threads and handlers run, and
// reads what a screen shows. Used by the start command (StartApp) and the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import com.seltanix.hbhunter.common.AppConfig;

public final class AppHost {
    private AppHost() {
    }

    /** Starts the backend stand-in on a free loopback port and points the app at it. */
    public static BackendServer startBackend() {
        BackendServer server = new BackendServer(0);
        server.start();
        AppConfig.serverUrl = server.baseUrl();
        System.setProperty("offerwall.server", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** A device with this IMEI, where the user grants the permissions the splash asks for. */
    public static void prepareDevice(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /** Runs the main looper until the app starts another activity, and returns that intent. */
    public static Intent waitForStartedActivity(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            pause();
        }
        return null;
    }

    /** Creates, starts and resumes the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper for the given time, so the app's threads can report back. */
    public static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    /** The texts a person sees on the activity's screen, one per line. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Starts the app from its launcher on a device with this IMEI and returns the main screen it opens. */
    public static Activity startToMain(String imei) throws ClassNotFoundException {
        prepareDevice(imei);
        Robolectric.buildActivity(com.seltanix.hbhunter.activity.SplashActivity.class).setup();
        Activity main = launch(waitForStartedActivity(20000));
        runFor(300);
        return main;
    }

    /** Runs the main looper until the condition holds (true) or the time is up (false). */
    public static boolean runUntil(java.util.concurrent.Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            pause();
        }
        return false;
    }

    /**
     * Delivers a system broadcast to the receivers registered for its action, as the system would.
     * (Robolectric registers the manifest's receivers without the filter's data scheme, so its
     * sendBroadcast of a "package:" intent reaches none of them.)
     */
    public static void deliverBroadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(intent.getAction())) {
                w.broadcastReceiver.onReceive(app, intent);
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
