/*
 * Plain record of one withdrawal; each field is a string, null until assigned.
 */
package com.seltanix.hbhunter.model;

public class WithdrawRecord {
	public String type;
	
	public String status;
	
	public String created;
	
	public String amount;
	
	public String target;
}
