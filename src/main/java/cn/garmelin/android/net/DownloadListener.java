package cn.garmelin.android.net;

 /**
  * 下载进度回调接口
  * 
  *
  */
public interface DownloadListener {
/**
 * 
 * @param values 下载进度百分比
 */
	void onProgress(String ...values );
	/**
	 * 结束
	 * @param result 结果
	 */
	void onFinished(boolean result);
}
