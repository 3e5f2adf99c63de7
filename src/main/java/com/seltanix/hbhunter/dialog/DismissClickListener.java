/*
 * Click handler that closes the dialog it was built with; it holds the builder but onClick never
 * reads it.
 */
package com.seltanix.hbhunter.dialog;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	
	private final ThemedDialog dialog;
	final OneButtonDialogBuilder builder;
	
	DismissClickListener(OneButtonDialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
