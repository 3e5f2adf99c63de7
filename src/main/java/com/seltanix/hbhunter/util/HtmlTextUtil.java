/*
 * Renders HTML text into a view, which must be a TextView for the cast to succeed, and makes the
 * links in it respond to taps.
 */
package com.seltanix.hbhunter.util;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

public class HtmlTextUtil {

	public static void setHtmlText(String text, View v) {
		
		Spanned result = Html.fromHtml(text);
		((TextView)v).setText(result);
		((TextView)v).setMovementMethod(LinkMovementMethod.getInstance());
	}
}
