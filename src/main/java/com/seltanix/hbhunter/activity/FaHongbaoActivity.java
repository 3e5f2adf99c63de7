/*
 * Full-screen dialog-style page where the user picks one of seven share options to send invite red
 * packets. It shows today's remaining invite count and the top reward from AppConfig.inviteQuota.
 * Clicks on the seven option layouts go to separate listeners. onOptionSelected records the option
 * and starts ShareUrlFetcher on a new thread, but only while the quota count is at least 1. Every
 * onResume starts CounterRefreshTask on a new thread, and ShareResultHandler is the handler shared
 * with that work.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.WXApiHolder;

/**
 * 发红包
 */
public class FaHongbaoActivity extends Activity {
    Context context;
    private ImageView closeButton;
    private ViewGroup option1Layout;
    private ViewGroup option2Layout;
    private ViewGroup option3Layout;
    private ViewGroup option4Layout;
    private ViewGroup option5Layout;
    private ViewGroup option6Layout;
    private ViewGroup option7Layout;
    private TextView counterText;
    private TextView amountText;
    String packetCode = "";
    /**
     * Stays 0 until an option sets it (onOptionSelected, or RefreshShareClickListener for 7).
     */
    int selectedOption = 0;

    /**
     * Each startSendTask call runs this same Runnable instance on a fresh Thread.
     */
    final Runnable shareUrlTask = new ShareUrlFetcher(this);
    final Runnable counterTask = new CounterRefreshTask(this);

    Handler handler = new ShareResultHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fa_hongbao);
        MyApplication.getInstance().addActivity(this);
        // 宽度充满屏幕
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);

        context = this;
        // Called for its side effect with this context; the returned holder is not kept.
        WXApiHolder.getInstance(context);

        closeButton = findViewById(R.id.ivClose);
        option1Layout = findViewById(R.id.linearLayout20);
        option2Layout = findViewById(R.id.linearLayout21);
        option3Layout = findViewById(R.id.linearLayout22);
        option4Layout = findViewById(R.id.linearLayout23);
        option5Layout = findViewById(R.id.linearLayout30);
        option6Layout = findViewById(R.id.linearLayout31);
        option7Layout = findViewById(R.id.linearLayout32);
        counterText = findViewById(R.id.tvCounter);
        amountText = findViewById(R.id.tvAmount);

        // 刷新状态
        refreshTexts();

        closeButton.setOnClickListener(new FaHongbaoCloseClickListener(this));
        option1Layout.setOnClickListener(new ShareOption1ClickListener(this));
        option2Layout.setOnClickListener(new ShareOption2ClickListener(this));
        option3Layout.setOnClickListener(new ShareOption3ClickListener(this));
        option4Layout.setOnClickListener(new ShareOption4ClickListener(this));
        option5Layout.setOnClickListener(new ShareOption5ClickListener(this));
        option6Layout.setOnClickListener(new ShareOption6ClickListener(this));
        option7Layout.setOnClickListener(new RefreshShareClickListener(this));
    }

    /**
     * Shows the values currently held in AppConfig.inviteQuota. The int cast truncates, so 9.9 is
     * shown as "9".
     */
    final void refreshTexts() {
        // Must run on the main thread because it sets TextView text.
        counterText.setText("今天还可邀请" + AppConfig.inviteQuota.count + "个好友");
        amountText.setText("好友邀请成功后你会一次性获得最高"
                + String.valueOf((int) AppConfig.inviteQuota.value) + "元奖励");
    }

    final void startSendTask() {
        // Nothing here stops a second send from starting while one is still running.
        new Thread(shareUrlTask).start();
    }

    @Override
    protected void onResume() {
        // This also runs right after onCreate, so the texts set in onCreate are shown until the
        // counter refresh finishes.
        super.onResume();

        // 刷新状态
        new Thread(counterTask).start();
    }

    /**
     * 用户点选了一个选项，开始分享
     */
    final void onOptionSelected(int option) {
        // A count of 0 or below shows the toast and leaves selectedOption unchanged.
        if (AppConfig.inviteQuota.count >= 1) {
            selectedOption = option;
            startSendTask();
        } else {
            Toast.makeText(context, "今天发红包额度已用完，等明天再发吧", Toast.LENGTH_SHORT).show();
        }
    }
}
