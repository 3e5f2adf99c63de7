package com.seltanix.hbhunter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import host.AppHost;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.util.QrCodeGenerator;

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

    /** The file's first byte, or -1 while it is missing or empty. */
    private static int firstByte(File file) {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            return bytes.length == 0 ? -1 : bytes[0] & 0xFF;
        } catch (IOException e) {
            return -1;
        }
    }

    @Test
    public void startMakesPersonalQrAndInvitePageSavesAndSharesQrToQq() throws Exception {
        Activity main = AppHost.startApp("860000000000001");
        File qr = new File(Environment.getExternalStorageDirectory(), "hbhunter/qrcode.png");
        // The QR of the share link is made on the app's own threads.
        AppHost.runUntil(() -> firstByte(qr) == 0xFF, 15000);
        byte[] made = Files.readAllBytes(qr.toPath());
        // The placeholder drawable is saved there first as a PNG; the QR of the share link replaces it as a JPEG.
        assertEquals(0xFF, made[0] & 0xFF);
        assertEquals(0xD8, made[1] & 0xFF);

        main.findViewById(R.id.btFaHb).performClick();
        Activity invite = AppHost.launch(AppHost.waitForStartedActivity(15000));
        invite.findViewById(R.id.linearLayout31).performClick();
        Intent next = AppHost.waitForStartedActivity(15000); // after asking the server, on its own thread
        assertEquals(QrcodeInviteActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);

        page.findViewById(R.id.btSendTo).performClick();
        assertSharedToQq(AppHost.waitForStartedActivity(1000), qr);
        assertTrue(qr.exists());
        ShadowToast.reset();
        page.findViewById(R.id.ivQrCode).performLongClick();
        assertSharedToQq(AppHost.waitForStartedActivity(1000), qr);
    }

    @Test
    public void textTooLongForACodeMakesNoFile() throws Exception {
        File out = new File(Environment.getExternalStorageDirectory(), "toolong.jpg");
        String text = new String(new char[3000]).replace('\0', 'a');

        assertFalse(QrCodeGenerator.createQrCodeFile(RuntimeEnvironment.getApplication(), text, null, 400, 400, null, out.getPath()));
        assertFalse(out.exists());
    }
}
