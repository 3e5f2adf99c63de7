/*
 * Passes owner.money, read at run time, to spendMoneyListener's success callback.
 */
package com.belrovex;

class SpendMoneySuccessTask implements Runnable {
	final PageCache owner;
	
	SpendMoneySuccessTask(PageCache op) {
		owner = op;
	}
	
	public void run() {
		owner.spendMoneyListener.spendMoneySuccess(owner.money);
	}
}
