// The start command's launcher (not a test): runs the backend stand-in, then starts the app on a
// Robolectric device from its launcher activity and prints what each screen shows.
// Run with: mvn -B -q test -Dtest=StartApp [-Dimei=...]
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.seltanix.hbhunter.MainActivity;
import com.seltanix.hbhunter.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.startBackend();
        try {
            System.out.println("backend stand-in at " + server.baseUrl());
            AppHost.prepareDevice(System.getProperty("imei", "860000000000001"));
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(screen);
            Intent next;
            while (!(screen instanceof MainActivity) && (next = AppHost.waitForStartedActivity(20000)) != null) {
                screen = AppHost.launch(next);
                AppHost.runFor(4000);
                show(screen);
            }
        } finally {
            server.stop();
        }
    }

    private static int toastsShown = 0;

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        System.out.print(AppHost.visibleTexts(screen));
    }
}
