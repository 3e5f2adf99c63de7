/*
 * Puts the trimmed text on the system clipboard; the text must not be null, since it is trimmed
 * first.
 */
package com.seltanix.hbhunter.util;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
	public static void copyToClipboard(String text, Context context) {
		final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(text.trim());
	}
}
