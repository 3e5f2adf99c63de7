/*
 * Plain Dialog subclass that only forwards the context and theme resource.
 */
package com.seltanix.hbhunter.dialog;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog{

	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}
	
}
