/*
 * Starts the app for a given device id, opens the profile tab, taps the records entry and checks
 * which screen is started. A device with records gets the list screen. Its populated rows are each
 * flattened to one string, so a single assertion covers title, date with status, amount and the
 * icon's drawable resource. A device without records gets the empty screen.
 */
package com.seltanix.hbhunter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import com.seltanix.hbhunter.activity.HbExRecordsActivity;
import com.seltanix.hbhunter.activity.HbExRecordsEmptyActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The profile tab's withdraw records: each row's target, date, status text, amount and channel icon. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Rule
    public final AppHost.Backend backend = new AppHost.Backend();

    /**
     * Returns the started intent instead of launching it, so each test can first check which
     * records screen was chosen. The 200 ms run lets the profile tab build before its record entry
     * is clicked, and the 15 s wait covers the records request.
     */
    private Intent openRecords(String imei) throws Exception {
        Activity main = AppHost.startApp(imei);
        main.findViewById(R.id.rl_me).performClick();
        AppHost.runFor(200);
        main.findViewById(R.id.layout_record).performClick();
        return AppHost.waitForStartedActivity(15000);
    }

    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText() + " | "
                + ((TextView) row.findViewById(R.id.description)).getText() + " | "
                + ((TextView) row.findViewById(R.id.tvAmount)).getText() + " | "
                + shadowOf(row.findViewById(R.id.img).getBackground()).getCreatedFromResId();
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds, and formats in the default time zone, as
     * the row's date is expected to appear.
     */
    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    @Test
    public void recordsShowStatusTextAndChannelIconNewestFirst() throws Exception {
        Intent next = openRecords("860000000000001");
        assertEquals(HbExRecordsActivity.class.getName(), next.getComponent().getClassName());
        ListView list = (ListView) AppHost.launch(next).findViewById(R.id.lvExList);
        // populateItems has the ListView create its child rows, so getChildCount and getChildAt
        // can see them.
        shadowOf(list).populateItems();

        assertEquals(3, list.getChildCount());
        assertEquals("13800000001 | " + day(1765756800) + " 处理中 | 200.00元 | " + R.drawable.icon_huafei,
                row(list.getChildAt(0)));
        assertEquals("10001 | " + day(1765152000) + " 失败，余额已返回账户 | 500.00元 | " + R.drawable.setting_qq,
                row(list.getChildAt(1)));
        assertEquals("hunter@example.com | " + day(1764547200) + " 成功 | 200.00元 | " + R.drawable.icon_zfb,
                row(list.getChildAt(2)));
    }

    @Test
    public void noRecordsOpensTheEmptyScreen() throws Exception {
        assertEquals(HbExRecordsEmptyActivity.class.getName(),
                openRecords("860000000000002").getComponent().getClassName());
    }
}
