/*
 * Thread that downloads the image at AppConfig.headImageUrl, decodes it into activity.avatarBitmap
 * and sends message 0 so HadGotHbImageHandler shows it. A failed download prints the stack trace
 * and sends nothing.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.BitmapFactory;

import com.seltanix.hbhunter.common.AppConfig;

import java.io.InputStream;
import java.net.URL;

class HbImageLoadThread extends Thread{
	final HadGotHbActivity activity;

	HbImageLoadThread(HadGotHbActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run(){	
		try{
			URL url = new URL(AppConfig.headImageUrl); 
			InputStream inputStream = url.openStream();
			activity.avatarBitmap = BitmapFactory.decodeStream(inputStream);
			activity.handler.sendEmptyMessage(0);
			
			inputStream.close();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
