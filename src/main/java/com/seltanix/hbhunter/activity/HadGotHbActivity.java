/*
 * Shows the red packets the user has grabbed, together with a total earning taken from the intent
 * extra EARN_AMOUNT. onCreate starts HbImageLoadThread before the list adapter exists, then builds
 * a HadGotHbAdapter and item click listener for the list. HadGotHbImageHandler and avatarBitmap
 * serve the head image. inflater and viewHolder are static, so every instance shares them.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.util.TimeUtils;

/**
 * 已领取的红包列表
 */
public class HadGotHbActivity extends Activity {
    private Context context;
    private ImageView backButton;
    ImageView headImage;
    private TextView earnText;
    private ListView hbListView = null;
    private HadGotHbAdapter recordAdapter;
    static LayoutInflater inflater;
    static HadGotHbViewHolder viewHolder;

    Handler handler = new HadGotHbImageHandler(this);

    Bitmap avatarBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.had_got_hb);
        MyApplication.getInstance().addActivity(this);

        context = this;
        backButton = (ImageView) findViewById(R.id.ivBack);
        headImage = (ImageView) findViewById(R.id.ivHeadImg0);
        earnText = (TextView) findViewById(R.id.tvEarn0);
        hbListView = (ListView) findViewById(R.id.lvQhbList);

        // 加载夺红包信息列表
        loadRecords();

        // 时间帮助类

        Bundle savedBundle = this.getIntent().getExtras();
        // getExtras returns null when the intent has no extras, which makes this line throw; a
        // missing key yields null, shown as "null元".
        String earnAmount = savedBundle.getString("EARN_AMOUNT");
        earnText.setText(earnAmount + "元");

        // Both the back button and the list clicks are handled by listeners that get this
        // activity.
        backButton.setOnClickListener(new HadGotHbCloseClickListener(this));

        // Static field: a new instance replaces the holder that any earlier instance was using.
        viewHolder = new HadGotHbViewHolder(this);
        // 设置红包任务列表
        setupList();
    }

    /**
     * 加载夺红包信息列表
     */
    private void loadRecords() {
        // 抢红包列表
        try {
            // A NullPointerException while creating or starting the thread is swallowed, and the
            // screen still builds its list.
            HbImageLoadThread loaderThread = new HbImageLoadThread(this);
            loaderThread.start();
        } catch (NullPointerException ex) {
        }
    }

    /**
     * 设置红包任务列表
     */
    private void setupList() {
        // 创建ListView的内容适配
        recordAdapter = new HadGotHbAdapter(this, context);
        // 得到ListView的对象
        ListView ls = (ListView) findViewById(R.id.lvQhbList);
        // 为ListView设置内容适配
        ls.setAdapter(recordAdapter);

        // 设置ListView的选择模式为多选
        ls.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // 点击列表
        ls.setOnItemClickListener(new HadGotHbItemClickListener(this));
    }
}
