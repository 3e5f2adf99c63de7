/*
 * Opens the system chooser to send one image file to a particular app. Each public method fixes a
 * target package and then calls shareImageToApp. All but the last method also fix an activity in
 * that package. shareImageToApp builds an ACTION_SEND intent that carries a file Uri and starts it
 * through the given context.
 */
package com.seltanix.hbhunter.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareHelper {

    private static void shareImageToApp(Context context, String imagePath, String app, String activity) {

        Uri uri = Uri.fromFile(new File(imagePath));
        Intent intent = new Intent();

        // With an activity name the intent targets that exact component; with null only the
        // package is fixed, so the chooser offers that package's matching share targets.
        if (activity != null) {
            intent.setComponent(new ComponentName(app, activity));
        } else {
            intent.setPackage(app);
        }

        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The type is fixed as image/png whatever the file's extension.
        intent.setType("image/png");
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    public static void shareToWeChatMoments(Context context, String path) {
        shareImageToApp(context, path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    public static void shareToWeChat(Context context, String path) {
        shareImageToApp(context, path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public static void shareToQq(Context context, String path) {
        shareImageToApp(context, path, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    public static void shareToQzone(Context context, String path) {
        shareImageToApp(context, path, "com.qzone", "com.tencent.sc.activity.SplashActivity");
    }

    public static void shareToWeibo(Context context, String path) {
        shareImageToApp(context, path, "com.sina.weibo", null);
    }

}
