/*
 * Single-method callback through which a caller hands back one untyped result.
 */
package com.seltanix.hbhunter.activity;

public interface ResultCallback {
	/**回调方法*/
	void onResult(Object result);
}
