/*
 * Shows the static rules page for red packet rewards and sending. Its only control is the back
 * area, handled by RulesCloseListener with this activity.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

/**
 * 红包奖励和发红包规则
 */
public class HbRulesActivity extends Activity {
    private Context context;
    private ViewGroup backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hb_rules);
        MyApplication.getInstance().addActivity(this);

        context = this;
        backLayout = (ViewGroup)findViewById(R.id.llBack);
        backLayout.setOnClickListener(new RulesCloseListener(this));
    }
}
