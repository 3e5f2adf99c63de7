/*
 * Passes owner.money, read at run time, to giveMoneyListener's success callback.
 */
package com.belrovex;

class GiveMoneySuccessTask implements Runnable {
	final PageCache owner;
	
	GiveMoneySuccessTask(PageCache op) {
		owner = op;
	}
	
	public void run() {
		owner.giveMoneyListener.giveMoneySuccess(owner.money);
	}
}
