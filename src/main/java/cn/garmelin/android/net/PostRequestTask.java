/*
 * Sends a POST with no body to a fixed URL in the background and hands the outcome to an
 * HttpCallback on the main thread. postRequest packs the result into a two-slot array: the status
 * code as text and, for 200, the first non-empty response line. notifyResponse parses the code
 * back and picks onSuccess or onFailure.
 */
package cn.garmelin.android.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POST请求
 * 
 */
class PostRequestTask   extends AsyncTask<String, String, String[]>{
	private final String url; 
	private final HttpCallback listener;

	PostRequestTask(String url, HttpCallback l) {
		super();
		this.url = url;
		this.listener = l;
	}

	@Override
	protected String[] doInBackground(String... params) {
		return postRequest(params);
	}
	@Override
	protected void onPostExecute(String[] result) {
		 notifyResponse(result);
	}
	//发送POST请求，读取第一行非空响应
	protected   String[]  postRequest(String... params ){
		// Slot 0 always gets a value, either the code or "-1"; slot 1 stays null for codes other
		// than 200 or for a body with no non-empty line.
		String response[]=new String[2];
		String readLine;
		//http请求
		try{
			URL urlapk = new URL(url);  
            HttpURLConnection urlConnection = (HttpURLConnection) urlapk  
                    .openConnection();  
            urlConnection.setDoInput(true);  
            urlConnection.setDoOutput(true);  
            urlConnection.setUseCaches(false);  
            urlConnection.setRequestMethod("POST");  
            urlConnection.connect();  
             
            int code = urlConnection.getResponseCode();  
            response[0]=code+"";
            if (HttpURLConnection.HTTP_OK == code) { 
            	  InputStream iss = urlConnection.getInputStream();
                  BufferedReader sEcho = new BufferedReader(new InputStreamReader(  
                          iss));  
                    
                // Reading stops at the first line that is not empty; a line of only spaces counts
                // as non-empty, and the rest of the body is left unread.
                while (true) {  
                	
                    readLine = sEcho.readLine();  
                    if (readLine == null) {  
                        break;  
                    }  
                    if (!TextUtils.isEmpty(readLine)) {  
                    	response[1]=readLine;
                        break;  
                    }  
                }  
                sEcho.close();  
                  
                 
            } 
		}catch (Exception e) {
			e.printStackTrace();
			// "-1" keeps slot 0 parseable so that Integer.valueOf in notifyResponse does not
			// throw.
			response[0]="-1";
			response[1]=e.getMessage();
		}
		return response;
	}
   
	protected void notifyResponse(String []response){
		super.onPostExecute(response);
		
		// Example: a 404 response gives "404", which falls to default and calls onFailure(null);
		// an exception gives "-1" and calls onFailure with its message.
		switch (Integer.valueOf(response[0])) {
		case HttpURLConnection.HTTP_OK:
			if(listener!=null)listener.onSuccess(response[1] );
			break;
		default:
			if(listener!=null)listener.onFailure(response[1] );
			break;
		}
	}
	 
	
}
