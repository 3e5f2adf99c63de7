/*
 * Bridges a button's view click to the builder's dialog-style negative listener, passing the
 * wrapped dialog.
 */
package com.seltanix.hbhunter.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {
	
	private final ThemedDialog dialog;
	final OneButtonDialogBuilder builder;
	
	NegativeClickListener(OneButtonDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time; create() attaches this handler only when that
		// listener was non-null.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
