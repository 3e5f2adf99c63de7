package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.BitmapSaver;
import com.seltanix.hbhunter.util.ShareHelper;

public class QrcodeInviteActivity extends Activity
{
    private Context context;

    // UI变量
    private ViewGroup backLayout;
    private ImageView qrCodeView;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 加载页面
        setContentView(R.layout.qrcode_invite);
        context = this;

        MyApplication.getInstance().addActivity(this);

        // 标题的返回按钮
        backLayout = (ViewGroup) findViewById(R.id.llBack);

        // 展示二维码
        qrCodeView = (ImageView) findViewById(R.id.ivQrCode);
        // 发送给朋友
        sendButton = (Button) findViewById(R.id.btSendTo);

        // 长按二维码监听
        qrCodeView.setOnLongClickListener(new QrcodeInviteLongClickListener(
                this));
        // 发送给朋友监听
        sendButton.setOnClickListener(new QrcodeInviteClickListener(this));
        // 注册返回点击监听
        backLayout.setOnClickListener(new QrcodeInviteCloseListener(this));
    }

    /**
     * 保存二维码
     */
    final void saveQrCode()
    {
        // 保存图片资源
        BitmapSaver bitmapSaver = new BitmapSaver();
        // The drawable is saved as "qrcode.png" under /hbhunter/ on external storage, the file
        // AppConfig.qrCodeFileName names, so the share sends the image just saved (it replaces
        // the QR image MainActivity made there).
        bitmapSaver.saveImage(context, R.drawable.qrcode, "qrcode.png");
        // The toast does not check the result of saveImage.
        Toast.makeText(context, "二维码已保存", Toast.LENGTH_SHORT).show();
        String path = Environment.getExternalStorageDirectory()
                + "/hbhunter/" + AppConfig.qrCodeFileName;
        ShareHelper.shareToQq(context, path);
    }
}
