/*
 * Background task that calls QrCodeGenerator.createQrCodeFile with the image URL, an 800 by 800
 * size, the hblogo drawable, the share link and a caption. The caption joins a prefix, the
 * str_share_title_postfix string and the amount. On success it posts ShareDoneRunnable to the UI
 * thread.
 */
package com.seltanix.hbhunter;

import android.graphics.BitmapFactory;

import com.seltanix.hbhunter.util.QrCodeGenerator;

class ShareRunnable implements Runnable {
	
	private final String shareLink;
	private final String imageUrl;
	private final int amount;
	final MainActivity mainActivity;
	
	ShareRunnable(MainActivity mainActivity, String url, int amount,
			String link) {
		this.mainActivity = mainActivity;
		this.imageUrl = url;
		this.amount = amount;
		this.shareLink = link;
	}

	@Override
	public void run() {
		// The constructor stores its url argument as imageUrl and its link argument as shareLink.
		// A false return posts nothing; with an amount of 5 the caption ends in "5元".
		if (QrCodeGenerator.createQrCodeFile(mainActivity.context,
				imageUrl,
				"我" + mainActivity.getResources().getString(R.string.str_share_title_postfix) + amount + "元",
				800,
				800,
				BitmapFactory.decodeResource(mainActivity.getResources(),
						R.drawable.hblogo),
				shareLink)) {
			mainActivity.runOnUiThread(new ShareDoneRunnable(this));
		}
	}
	
}
