package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import host.AppHost;
import com.seltanix.hbhunter.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void registeredDeviceReachesHomeTabWithServerBalance() throws Exception {
        AppHost.prepareDevice("860000000000001");
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = AppHost.waitForStartedActivity(20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = (MainActivity) AppHost.launch(next);
        AppHost.runFor(500);

        assertEquals("12.34", ((TextView) main.findViewById(R.id.tvBalance)).getText().toString());
        assertTrue(AppHost.visibleTexts(main).contains("累计收益(元)  30.00"));
    }
}
