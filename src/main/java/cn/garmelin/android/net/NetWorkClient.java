/*
 * Static entry points that start download and POST tasks on one shared pool of four threads, so at
 * most four such tasks run at once while further ones wait in the pool's queue. Each call builds a
 * new task, since an AsyncTask instance can be executed only once.
 */
package cn.garmelin.android.net;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetWorkClient {
	public static ExecutorService executorService= Executors.newFixedThreadPool(4);
	    public static void download(Context c,String url, File file, DownloadListener l)
	    {
	    	DownloadTask task=new DownloadTask(url, file, l);
	    	task.executeOnExecutor(executorService, new String[]{""});
	    }
	    public static void HttpClent(Context c,String url,HttpCallback l)
	    {
	    	PostRequestTask task=new PostRequestTask(url, l);
	    	task.executeOnExecutor(executorService, new String[]{""});
	    }
	    
}
