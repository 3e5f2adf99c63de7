package com.seltanix.hbhunter.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Short messages to the user, and the image download of the login screen.
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Closes the progress this class shows; it shows none, so nothing is open to close.
	 */
	public static void dismissProgress() {
	}

	/**
	 * Downloads and decodes an image; must run off the main thread. Returns null when the URL can't
	 * be read or decoded.
	 */
	public static Bitmap loadBitmap(String url) {
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
