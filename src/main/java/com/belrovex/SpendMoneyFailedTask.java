/*
 * Passes owner.errorMessage, read at run time, to spendMoneyListener's failure callback.
 */
package com.belrovex;

class SpendMoneyFailedTask implements Runnable {
	final PageCache owner;
	
	SpendMoneyFailedTask(PageCache op) {
		owner = op;
	}
	
	public void run() {
		owner.spendMoneyListener.spendMoneyFailed(owner.errorMessage);
	}
}
