/*
 * Shows red packet, download, invite and total earnings in four text views. onCreate looks up the
 * views, then starts HbStatisticsLoader on a new thread. The String fields and TextViews are
 * package-private, so the loader and HbStatisticsHandler in this package can reach them.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

/**
 * 红包收益统计
 */
public class HbStatisticsActivity extends Activity {
    private Context context;
    private ViewGroup backLayout;
    TextView hbEarnText;
    TextView downloadEarnText;
    TextView inviteEarnText;
    TextView totalEarnText;

    String downloadEarn;
    String inviteEarn;
    String hbEarn;
    String totalEarn;

    final Runnable loadStatsTask = new HbStatisticsLoader(this);
    Handler handler = new HbStatisticsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hb_statistics);
        MyApplication.getInstance().addActivity(this);

        context = this;

        backLayout = (ViewGroup)findViewById(R.id.llBack);
        downloadEarnText = (TextView)findViewById(R.id.tvEarnOfDownload);
        inviteEarnText = (TextView)findViewById(R.id.tvEarnOfInvite);
        hbEarnText = (TextView)findViewById(R.id.tvEarnOfHb);
        totalEarnText = (TextView)findViewById(R.id.tvEarnOfTotal);

        // Started after every view lookup, so the TextViews are already set when results come
        // back; the load runs again each time the activity is created.
        new Thread(loadStatsTask).start();

        backLayout.setOnClickListener(new StatisticsCloseListener(this));
    }
}
