/*
 * Starts the app as a new device and checks that push registration was the first entry logged
 * under the TPush tag, then broadcasts the push library's message and feedback actions through the
 * login activity. A text message must open the reward page with the message content as its body,
 * while a notification click must raise a toast and start no activity.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import com.seltanix.hbhunter.activity.RewardActivityWxPromote;
import com.tencent.android.tpush.XGPushBaseReceiver;

/** Push registration at start, and a text message and a notification click delivered to the receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();

    @Test
    public void registersAtStartAndOpensRewardPageForTextMessage() throws Exception {
        Activity login = AppHost.startApp(LoginTest.NEW_IMEI);
        // Index 0 requires registration to be the first TPush log entry after start, and the
        // prefix fixes the success text and the xg- form of the token.
        assertTrue(ShadowLog.getLogsForTag("TPush").get(0).msg.startsWith("+++ register push sucess. token:xg-"));

        login.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("title", "奖励").putExtra("content", "恭喜获得0.50元,已存入余额").putExtra("custom_content", "{}"));
        Intent next = AppHost.waitForStartedActivity(2000);
        assertEquals(RewardActivityWxPromote.class.getName(), next.getComponent().getClassName());
        Activity reward = AppHost.launch(next);
        assertEquals("恭喜获得0.50元,已存入余额", ((TextView) reward.findViewById(R.id.tvDlgBody1)).getText().toString());

        login.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra("action_type", 0L).putExtra("custom_content", "{\"key\":\"v\"}"));
        // Idling the main looper runs the queued receiver work, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("广播接收到通知被点击:"));
        // A null after 300 ms shows that the click opened nothing, unlike the text message.
        assertNull(AppHost.waitForStartedActivity(300));
    }
}
