package com.seltanix.hbhunter.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;

/**
 * The task screens' dialogs: an icon and an HTML message with one or two buttons (the loading
 * message is DialogHelper's).
 */
public class AppDialog {

	private Context context;
	private Bitmap icon;
	private String message = "";
	private String rightText = "";
	private String leftText = "";
	private boolean cancelable = true;
	private Dialog dialog;

	public AppDialog(Context context, Bitmap icon, String message, String rightText, String leftText,
			boolean cancelable) {
		this(context, icon, message, rightText, cancelable);
		this.leftText = leftText;
	}

	public AppDialog(Context context, Bitmap icon, String message, String buttonText, boolean cancelable) {
		this.context = context;
		this.icon = icon;
		this.message = message;
		this.rightText = buttonText;
		this.cancelable = cancelable;
	}

	public void showWithButton(DialogInterface.OnClickListener listener) {
		showWithButtons(null, listener);
	}

	/** The left listener is for the left (negative) button, the right one for the right button. */
	public void showWithButtons(DialogInterface.OnClickListener leftListener,
			DialogInterface.OnClickListener rightListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(new BitmapDrawable(context.getResources(), icon));
		builder.setMessage(Html.fromHtml(message));
		builder.setCancelable(cancelable);
		builder.setPositiveButton(rightText, rightListener);
		if (leftListener != null) {
			builder.setNegativeButton(leftText, leftListener);
		}
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
