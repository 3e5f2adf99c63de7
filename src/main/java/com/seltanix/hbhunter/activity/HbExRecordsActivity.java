/*
 * Lists the user's exchange records. onCreate wires the back area, creates the static view holder
 * and sets up the list adapter. WithdrawRecordsLoader and HbExRecordsHandler are this screen's
 * loader and handler. getStatusText maps the codes "10", "20" and "30" to a status label, and
 * setStatusIcon maps the same codes to a channel icon.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

import java.util.Map;

/**
 * 兑换记录
 */
public class HbExRecordsActivity extends Activity {
    public static int list_flag = 0;
    private ViewGroup backLayout;
    public static Map isSelected;
    private HbExRecordsAdapter exRecordAdapter;
    static LayoutInflater inflater;
    static HbExRecordsViewHolder viewHolder;
    Context context;

    final Runnable loadTask = new WithdrawRecordsLoader(this);
    Handler handler = new HbExRecordsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hb_ex_records);
        MyApplication.getInstance().addActivity(this);

        // 获取上下文
        context = this;

        backLayout = (ViewGroup) findViewById(R.id.llBack);
        backLayout.setOnClickListener(new HbExRecordsCloseListener(this));

        // Created before setupList so the holder exists once the adapter starts binding rows.
        viewHolder = new HbExRecordsViewHolder(this);

        // 设置兑换记录列表
        setupList();
    }

    /**
     * 设置兑换记录列表
     */
    final void setupList() {
        exRecordAdapter = new HbExRecordsAdapter(this, context);
        ListView ls = (ListView) findViewById(R.id.lvExList);
        // 为ListView设置内容适配
        ls.setAdapter(exRecordAdapter);

        // 设置ListView的选择模式为多选
        ls.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ls.setOnItemClickListener(new HbExRecordsItemClickListener(this));
    }

    /**
     * 获取状态文本
     */
    final String getStatusText(String status) {
        // Any other code, including null, returns the empty string; for example "30" gives the
        // failed-and-refunded label.
        String statusText = "";
        if ("10".equals(status)) {
            statusText = "处理中";
        } else if ("20".equals(status)) {
            statusText = "成功";
        } else if ("30".equals(status)) {
            statusText = "失败，余额已返回账户";
        }
        return statusText;
    }

    /**
     * 设置渠道图标：status is the record's channel type.
     */
    final void setStatusIcon(String status) {
        // Writes to the static viewHolder.icon, so the holder must point at the row being bound;
        // other codes leave the current background unchanged.
        if ("10".equals(status)) {
            viewHolder.icon.setBackgroundResource(R.drawable.icon_zfb);
        } else if ("20".equals(status)) {
            viewHolder.icon.setBackgroundResource(R.drawable.setting_qq);
        } else if ("30".equals(status)) {
            viewHolder.icon.setBackgroundResource(R.drawable.icon_huafei);
        }
    }
}
