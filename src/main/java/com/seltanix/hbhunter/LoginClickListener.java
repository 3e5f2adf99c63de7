/*
 * Handles the login button: shows the loading dialog first, then toggles the QQ login flow.
 */
package com.seltanix.hbhunter;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	LoginClickListener(LoginActivity loginAct){
		loginActivity = loginAct;
	}

	@Override
	public void onClick(View v) {
		loginActivity.showLoadingDialog();
		loginActivity.toggleQqLogin();		
	}
	
}
