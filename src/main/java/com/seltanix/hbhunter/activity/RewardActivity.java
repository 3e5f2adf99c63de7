/*
 * Shows a full-window notice whose text comes from the launching intent's TEXT_BODY extra, and
 * which closes through the 知道了 row's listener. onCreate stretches the window to the parent's size
 * in both directions and centres it before finding the views.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

/**
 * 奖励
 */
public class RewardActivity extends Activity
{
    private Context context;

    // UI变量
    private TextView bodyView;
    private LinearLayout confirmLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 加载页面
        setContentView(R.layout.reward);

        // 添加Activity
        MyApplication.getInstance().addActivity(this);

        // 全屏显示
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The attributes are read after setLayout, so the gravity is written back together with
        // the size just set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        context = this;

        // 确定/知道了
        confirmLayout = (LinearLayout) findViewById(R.id.llIknow);
        // 内容
        bodyView = (TextView) findViewById(R.id.tvDlgBody1);

        // The intent must carry extras, because getExtras() returns null otherwise.
        Bundle extras = getIntent().getExtras();
        String tvBody = extras.getString("TEXT_BODY");

        // 内容
        bodyView.setText(tvBody);

        // 注册监听
        confirmLayout.setOnClickListener(new RewardCloseListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The toast asks the user to tap 知道了, and Back does nothing more.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(context, "请点击知道了", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Every key other than Back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
