/*
 * Holds a count and a value; AppConfig keeps one as inviteQuota.
 */
package com.seltanix.hbhunter.model;

/**
 * 金额对象信息
 *
 */
public class Amount {
	public int count;
	public double value;
}
