// Stand-in for the Android device and launcher that host the app: Robolectric plays the device;
// this class grants what the user would grant, lets the app's own threads and handlers run, and
// reads what a screen shows. Used by the start command (StartApp) and the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import backend.BackendServer;
import com.seltanix.hbhunter.activity.SplashActivity;
import com.seltanix.hbhunter.common.AppConfig;

public final class AppHost {
    private AppHost() {
    }

    /** Starts the backend stand-in on a free loopback port and points the app at it. */
    public static BackendServer startBackend() {
        BackendServer server = new BackendServer(0);
        server.start();
        AppConfig.serverUrl = server.baseUrl();
        AppConfig.wxApiUrl = server.rootUrl();
        AppConfig.wxInfoServiceUrl = server.rootUrl() + "EyePlanServer/WxInfoService";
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

    /** Sets whether the user gave this app usage access (AppOpsManager.MODE_ALLOWED, MODE_DEFAULT, ...). */
    public static void usageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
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

    /** Installs another app on the device (e.g. WeChat, QQ): its package with a launcher activity. */
    public static void installApp(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Runs the main looper until the activity's screen shows this text (or the time is up); returns the texts. */
    public static String waitForText(Activity activity, String text, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!visibleTexts(activity).contains(text) && System.currentTimeMillis() < end) {
            runFor(50);
        }
        return visibleTexts(activity);
    }

    /** A JUnit rule that runs the backend stand-in around each test, pointing the app at it. */
    public static final class Backend extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() {
            server = startBackend();
        }

        @Override
        protected void after() {
            server.stop();
        }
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

    /**
     * Starts the app from its launcher on a device with this IMEI and returns the screen the splash opens.
     * As in a new process, the main screen has not refreshed yet (tests share one process).
     */
    public static Activity startApp(String imei) throws ClassNotFoundException {
        AppConfig.lastSyncTime = 0;
        prepareDevice(imei);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = waitForStartedActivity(20000);
        if (next == null) throw new AssertionError("the splash opened no screen");
        Activity screen = launch(next);
        runFor(500);
        return screen;
    }

    /** Lets bindService reach this app's service as the system does: the service is created and its binder handed over. */
    public static void provideBoundService(Class<? extends Service> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        Service service = Robolectric.buildService(cls, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
                service.onBind(intent));
    }

    /** Runs the main looper until {@code done} holds or the time is up, so the app's threads can finish. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            runFor(20);
        }
        return done.getAsBoolean();
    }
}
