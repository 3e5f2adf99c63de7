/*
 * Downloads a URL into a local file on a background thread and reports progress and completion to
 * a DownloadListener. doInBackground runs downloadFile off the main thread. Each chunk read
 * publishes a percentage string, which AsyncTask delivers to onProgressUpdate on the main thread,
 * where notifyProgress forwards it. The Boolean result reaches onPostExecute, and notifyResult
 * turns it into onFinished. The raw AsyncTask type means every value crosses as Object and is cast
 * back.
 */
package cn.garmelin.android.net;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载 
 * 
 */
class DownloadTask  extends AsyncTask{
	private final String url;
	private final File file; 
	private final DownloadListener listener;

	DownloadTask(String url, File file, DownloadListener l) {
		super();
		this.url = url;
		this.file = file;
		this.listener = l;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because the caller passes a String[] itself as the varargs array, so the
		// array keeps that runtime type.
		return downloadFile((String[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		 notifyResult((Boolean)result);
	}
    // 更新进度
    @Override
    protected void onProgressUpdate(Object... values) {
    	// publishProgress below is handed a String[] directly, so this cast matches the array that
    	// arrives here.
    	notifyProgress((String[])values);
    }
	//下载文件并发布进度
	protected   Boolean  downloadFile(String... params){

			InputStream input = null;
			FileOutputStream output = null;
			HttpURLConnection connection = null;
			try {
				URL urlapk = new URL(url);
				connection = (HttpURLConnection) urlapk.openConnection();
				// 允许读输入流，或者说允许用户从打开的连接读取数据
				connection.setDoInput(true);
				// 不写输出流，请求保持为GET
				connection.setDoOutput(false);
				connection.connect();
				input = connection.getInputStream();
				// 获取要下载的文件大小
				long fileLength = connection.getContentLength();
				if (null != input) {
					output = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					// 当前读取的readSize
					int curReadSize = -1;
					// 当前读取的总大小
					int totalReadSize = 0;
					// read returns -1 only at end of stream, and each pass writes exactly
					// curReadSize bytes, which may be fewer than the buffer holds.
					while (-1 != (curReadSize = input.read(buffer))) {
						totalReadSize += curReadSize;// 更新总大小
						// 更新进度
						int percent = fileLength > 0 ? (int) (totalReadSize * 100L / fileLength) : 0;
						 publishProgress(new String[]{percent+""});
						// 写文件
						output.write(buffer, 0, curReadSize);
					}
				}
				output.flush();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				// Cleanup runs on success and on failure alike; output is closed before input, and
				// an error while closing is only printed.
				if (null != connection) {
					connection.disconnect();
				}
				try {
					if (null != output) {
						output.close();
					}
					if (null != input) {
						input.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	}
	protected void notifyProgress(String...values){
		super.onProgressUpdate(values);
		if(listener!=null)listener.onProgress(values);
	}
	protected void notifyResult(Boolean result){
		super.onPostExecute(result);
		if(listener!=null)listener.onFinished(result.booleanValue());
	}
}
