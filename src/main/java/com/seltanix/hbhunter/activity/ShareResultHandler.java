/*
 * Handler for FaHongbaoActivity that turns codes from ShareUrlFetcher and CounterRefreshTask into
 * actions. These are a ShareHelper share of the QR image path, opening the invite page, copying
 * activity.packetCode to the clipboard, or refreshTexts.
 */
package com.seltanix.hbhunter.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.ClipboardUtil;
import com.seltanix.hbhunter.util.ShareHelper;

import java.util.Random;

//从服务器获取分享内容的handler
//根据分享类型调用不同的分享接口
class ShareResultHandler extends Handler{
	final FaHongbaoActivity activity;

	ShareResultHandler(FaHongbaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AppInstallChecker appChecker = new AppInstallChecker();
		
		// Nickname, the title suffix, a random amount and, after a newline, packetCode;
		// nextInt(251) gives 0 to 250, so the amount runs from 50 (0+50) to 300 (250+50).
		String shareTitle = AppConfig.nickname 
				+ activity.getResources().getString(R.string.str_share_title_postfix)
				+ (new Random().nextInt(251) + 50)
				+ "元"+"\n"+activity.packetCode;

		// Each share case passes this path: a hbhunter folder under external storage plus
		// AppConfig.qrCodeFileName.
		String qrcodeFilePath = Environment.getExternalStorageDirectory() + "/hbhunter/" + AppConfig.qrCodeFileName;
		// Messages 0 to 4 first check the target app's package and show a toast if it is missing;
		// 5 opens the invite page, 6 copies packetCode, 7 refreshes the view.
		switch(msg.what){
		case(0):
			// Cases 0 and 1 test the same package and differ only in the ShareHelper call.
			if(appChecker.isInstalled(activity.context, "com.tencent.mm")){
				ShareHelper.shareToWeChatMoments(activity.context, qrcodeFilePath);
			}else{
				Toast.makeText(activity.context, "微信未安装", Toast.LENGTH_SHORT).show();
			}
			break;
		case(1):
			if(appChecker.isInstalled(activity.context, "com.tencent.mm")){
				ShareHelper.shareToWeChat(activity.context, qrcodeFilePath);
			}else{
				Toast.makeText(activity.context, "微信未安装", Toast.LENGTH_SHORT).show();
			}
			break;
		case(2):
			if(appChecker.isInstalled(activity.context, "com.tencent.mobileqq")){
				ShareHelper.shareToQq(activity.context, qrcodeFilePath);
			}else{
				Toast.makeText(activity.context, "QQ未安装", Toast.LENGTH_SHORT).show();
			}
			break;
		case(3):
			if(appChecker.isInstalled(activity.context, "com.qzone")){
				ShareHelper.shareToQzone(activity.context, qrcodeFilePath);
			}else{
				Toast.makeText(activity.context, "QQ空间未安装", Toast.LENGTH_SHORT).show();
			}
			break;
		case(4):
			if(appChecker.isInstalled(activity.context, "com.sina.weibo")){
				ShareHelper.shareToWeibo(activity.context, qrcodeFilePath);
			}else{
				Toast.makeText(activity.context, "新浪微博未安装", Toast.LENGTH_SHORT).show();
			}
			break;
		case(5):
			// Share option 6 arrives here as code 5; the page to open is named by its class name
			// string.
			ActivityLauncher.startActivityNewTask(activity.context, "com.seltanix.hbhunter.activity.QrcodeInviteActivity");
			
			break;
		case(6):
			// RefreshShareClickListener sets option 7, which ShareUrlFetcher maps to this code
			// after storing a fresh packetCode.
			ClipboardUtil.copyToClipboard(activity.packetCode, activity.context);
			Toast.makeText(activity.context, 
					"推广内容已复制于剪切板！您可以通过QQ消息发给好友进行推广哦~", 
					Toast.LENGTH_SHORT).show();
			break;
		case(7):
			// CounterRefreshTask sends this code after updating AppConfig.inviteQuota;
			// ShareUrlFetcher never sends 7.
			activity.refreshTexts();
			break;
		}
	}

}
