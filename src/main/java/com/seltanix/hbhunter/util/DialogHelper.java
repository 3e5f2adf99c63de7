/*
 * Shows one of two dialogs built from stored fields. The short constructor feeds show(), a plain
 * message alert. The long constructor feeds showWithCallback(), a OneButtonDialogBuilder dialog
 * with an image, title, subtitle, HTML message and one button. Both show methods replace the
 * dialog field that dismiss() closes, and neither dialog closes on a touch outside it.
 */
package com.seltanix.hbhunter.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;

import com.seltanix.hbhunter.listener.ActionListener;
import android.app.AlertDialog;
import com.seltanix.hbhunter.dialog.OneButtonDialogBuilder;

public class DialogHelper {

	private Bitmap icon;
	private String title = "";
	private String message = "";
	private String subtitle = "";
	private String positiveText = "";
	private String negativeText = "";
	private String hintText = "";
	private String tag = "";
	private Dialog dialog;
	private Context context;
	private boolean cancelable = true;

	/**
	 * pass_extra_object becomes the cancelable flag given to OneButtonDialogBuilder.
	 */
	public DialogHelper(Context context, Bitmap Image, String title, String subtitle,
			String description, String buttonText, boolean pass_extra_object) {
		this.icon = Image;
		this.title = title;
		this.subtitle = subtitle;
		this.message = description;
		this.positiveText = buttonText;
		this.context = context;
		this.cancelable = pass_extra_object;
	}

	public DialogHelper(Context context, String description) {
		this.title = description;
		this.context = context;
		// Creating a Dialog here gives dismiss() a target even before show(); the long constructor
		// leaves the field null until showWithCallback() runs.
		dialog = new Dialog(context);
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(title);
		dialog = builder.show();
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void showWithCallback(ActionListener callback) {
		OneButtonDialogBuilder builder = new OneButtonDialogBuilder(context, cancelable, this.title, this.subtitle);
		builder.setMessage(Html.fromHtml(message));
		builder.setImage(icon);
		builder.setNegativeButton(positiveText, new ButtonClickListener(this, callback));
		dialog = builder.create();

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
