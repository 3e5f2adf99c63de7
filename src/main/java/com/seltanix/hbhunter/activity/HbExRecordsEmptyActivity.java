/*
 * Shows the empty exchange records screen; its only control is the back area, handled by
 * EmptyRecordsCloseListener with this activity.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

/**
 * 兑换记录为空
 */
public class HbExRecordsEmptyActivity extends Activity {
    private ViewGroup backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hb_ex_no_records);
        MyApplication.getInstance().addActivity(this);

        backLayout = (ViewGroup) findViewById(R.id.llBack);
        backLayout.setOnClickListener(new EmptyRecordsCloseListener(this));
    }
}
