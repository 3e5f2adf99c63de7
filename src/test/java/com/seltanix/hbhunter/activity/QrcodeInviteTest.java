package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.AppHost;
import com.seltanix.hbhunter.R;

/** The personal QR image made at the app's start, and the QR invite page that saves a QR image and shares it to QQ. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeInviteTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();

    private static void assertSharedToQq(Intent chooser, File qr) {
        assertEquals("二维码已保存", ShadowToast.getTextOfLatestToast());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        assertEquals(qr.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void startMakesPersonalQrAndInvitePageSavesAndSharesQrToQq() throws Exception {
        Activity main = AppHost.startApp("860000000000001");
        File qr = new File(Environment.getExternalStorageDirectory(), "hbhunter/qrcode.png");
        byte[] made = Files.readAllBytes(qr.toPath());
        for (int i = 0; i < 50 && made[0] != (byte) 0xFF; i++) {
            AppHost.runFor(100);
            made = Files.readAllBytes(qr.toPath());
        }
        // The placeholder drawable is saved there first as a PNG; the QR of the share link replaces it as a JPEG.
        assertEquals(0xFF, made[0] & 0xFF);
        assertEquals(0xD8, made[1] & 0xFF);

        main.findViewById(R.id.btFaHb).performClick();
        Activity invite = AppHost.launch(AppHost.waitForStartedActivity(5000));
        invite.findViewById(R.id.linearLayout31).performClick();
        Intent next = AppHost.waitForStartedActivity(3000);
        assertEquals(QrcodeInviteActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);

        page.findViewById(R.id.btSendTo).performClick();
        assertSharedToQq(AppHost.waitForStartedActivity(1000), qr);
        assertTrue(qr.exists());
        ShadowToast.reset();
        page.findViewById(R.id.ivQrCode).performLongClick();
        assertSharedToQq(AppHost.waitForStartedActivity(1000), qr);
    }
}
