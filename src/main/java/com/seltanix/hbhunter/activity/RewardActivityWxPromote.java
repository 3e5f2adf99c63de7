/*
 * Shows a full-window notice whose text comes from the TEXT_BODY extra, and which closes only
 * through the 知道了 row's listener. The window is sized to the parent and centred, Back is swallowed
 * with a toast, and FileLogger records each stage of onCreate.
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
import com.seltanix.hbhunter.util.FileLogger;

public class RewardActivityWxPromote extends Activity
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
        setContentView(R.layout.reward_wx_promote);

        // 添加Activity
        MyApplication.getInstance().addActivity(this);

        // 全屏显示
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The attributes are read after setLayout, so the centred gravity is stored along with the
        // new size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        context = this;

        // The three FileLogger calls record reaching the page, reading the extras and the body
        // text, in that order, so a log that stops early shows which step it reached.
        FileLogger.log("Hausen", "已经跳转奖励页面");

        // 确定/知道了
        confirmLayout = (LinearLayout) findViewById(R.id.llIknow);
        // 内容
        bodyView = (TextView) findViewById(R.id.tvDlgBody1);

        // 获取参数
        Bundle extras = getIntent().getExtras();
        FileLogger.log("Hausen", "奖励页面获取消息");
        // The intent must carry extras, because getExtras() returns null when there are none.
        String tvBody = extras.getString("TEXT_BODY");

        FileLogger.log("Hausen", "奖励页面奖励消息为:" + tvBody);
        // 内容
        bodyView.setText(tvBody);

        // 注册监听
        confirmLayout.setOnClickListener(new RewardWxPromoteCloseListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back only shows the toast; the page closes by its button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(context, "请点击知道了", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Keys other than Back get the default handling.
        return super.onKeyDown(keyCode, event);

    }
}
