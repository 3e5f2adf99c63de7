/*
 * Passes owner.errorMessage, read at run time, to totalMoneyListener's failure callback.
 */
package com.belrovex;

class GetTotalMoneyFailedTask implements Runnable {
	final PageCache owner;
	
	GetTotalMoneyFailedTask(PageCache op) {
		owner = op;
	}
	
	public void run() {
		owner.totalMoneyListener.getTotalMoneyFailed(owner.errorMessage);
	}
}
