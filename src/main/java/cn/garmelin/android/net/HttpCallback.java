package cn.garmelin.android.net;

/**
 * Either callback may receive null info when no text was available.
 */
public interface HttpCallback {
	/**
	 * 成功
	 * @param info
	 */
	void onSuccess(String info);
	/**
	 * 失败
	 * @param info
	 */
	void onFailure(String info);
}
