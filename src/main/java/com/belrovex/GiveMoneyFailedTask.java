/*
 * Passes owner.errorMessage, read at run time, to giveMoneyListener's failure callback.
 */
package com.belrovex;

class GiveMoneyFailedTask implements Runnable {
	final PageCache owner;
	
	GiveMoneyFailedTask(PageCache op) {
		owner = op;
	}
	
	public void run() {
		owner.giveMoneyListener.giveMoneyFailed(owner.errorMessage);
	}
}
