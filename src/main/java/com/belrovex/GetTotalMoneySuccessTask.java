/*
 * Passes owner.currencyName and owner.money, read at run time, to totalMoneyListener's success
 * callback.
 */
package com.belrovex;

class GetTotalMoneySuccessTask implements Runnable {
	final PageCache owner;
	
	GetTotalMoneySuccessTask(PageCache op) {
		owner = op;
	}
	
	public void run() {
		owner.totalMoneyListener.getTotalMoneySuccessed(owner.currencyName, owner.money);
	}
}
