/*
 * Lists three channel codes; no fields or behaviour are attached to them.
 */
package com.seltanix.hbhunter.model;

/**
 * 提现方式
 *
 */
public enum WithdrawChannel {
	ZFB, QB, HF
}
