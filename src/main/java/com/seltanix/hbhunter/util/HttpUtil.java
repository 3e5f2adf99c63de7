/*
 * Blocking HTTP helpers built on Apache HttpClient; each call creates its own DefaultHttpClient
 * and returns the response as a String. Form posts copy every map entry into a UTF-8 URL-encoded
 * body, and the token variants send the token in the X-ApiToken header. Only a status equal to
 * AppConfig.httpOk yields the body. For other statuses some methods return AppConfig.errorPrefix
 * plus ", RetCode:" and the code, and others return an empty string, so callers must inspect the
 * text they get back.
 */
package com.seltanix.hbhunter.util;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.seltanix.hbhunter.common.AppConfig;

public class HttpUtil {

	/**
	 * Returns the body on httpOk, an error text such as errorPrefix + ", RetCode:500" on other
	 * statuses, and "" on any exception inside the try, including a key or value that is not a
	 * String.
	 */
	public static String postFormWithToken(String urlString, Map map,
			String token) {

		

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(urlString);
		String httpResult = "";
		
		int retCode = 0;

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Keys and values are cast to String, and the map's iteration order sets the order of
			// the form fields.
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) map.get(key);
				params.add(new BasicNameValuePair(key, value));
			}
			
			request.addHeader("X-ApiToken", token);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);

			HttpResponse response = client.execute(request);
			retCode = response.getStatusLine().getStatusCode();
			if (retCode == AppConfig.httpOk) {
				httpResult = EntityUtils.toString(response.getEntity(),
						"utf-8");
			}else {
				
				return AppConfig.errorPrefix + ", RetCode:" + retCode;
			}
			
		} catch (Exception e) {
			
			Log.d("Orlan", "http exception:");

		}
		return httpResult;
	}
	
	/**
	 * The same form post without a token, but it singles out httpBadRequest, returning
	 * badRequestPrefix + ", RetCode:" and the code; other non-OK codes return the errorPrefix
	 * text, and exceptions give "".
	 */
	public static String postForm(String urlString, Map map) {

		

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(urlString);
		String httpResult = "";
		
		int retCode = 0;

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) map.get(key);
				params.add(new BasicNameValuePair(key, value));
			}
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);

			HttpResponse response = client.execute(request);
			retCode = response.getStatusLine().getStatusCode();
			if (retCode == AppConfig.httpOk ) {
				httpResult = EntityUtils.toString(response.getEntity(),
						"utf-8");
				
			} else if (retCode == AppConfig.httpBadRequest) {
				
				return AppConfig.badRequestPrefix + ", RetCode:" + retCode;
				
			} else {	
				String exception = AppConfig.errorPrefix + ", RetCode:" + retCode;
				try {
					Log.d("Velia", exception);
				}catch (Exception e1) {
				}
				
				return exception;
			}
			
		} catch (Exception e) {

		}
		return httpResult;
	}

	/**
	 * Posts with only the token header and no body; any non-OK status or caught exception returns
	 * "".
	 */
	public static String postWithToken(String urlString, String token) {
		HttpClient client = null;
		HttpPost request = null;
		String result = "";
		try {
			client = new DefaultHttpClient();
			request = new HttpPost(urlString);
			request.addHeader("X-ApiToken", token);
			HttpResponse response = client.execute(request);
			int retCode = response.getStatusLine().getStatusCode();
			Log.v("Orlan", "post code:" + retCode);
			if (retCode == AppConfig.httpOk) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				FileLogger.log("Orlan", "post result:" + result);
				Log.v("Orlan", "post result:" + result);

				// Unwraps a body sent as a quoted JSON string: dropping every backslash and CRLF
				// pair, then the first and last characters, turns "{\"a\":1}" into {"a":1}.
				result = result.replace("\\", "");
				result = result.replaceAll("\r\n", "");

				// A body shorter than two characters makes substring throw; the generic catch
				// prints that and returns the text as stripped so far.
				result = result.substring(1, result.length() - 1);

			}
		} catch (ClientProtocolException e) {

		} catch (IOException e) {

		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}

	/**
	 * A GET without a token. A non-OK status returns the errorPrefix text, and an exception
	 * returns whatever getHttpResult holds when it occurs.
	 */
	public static String httpGet(String url){
		String getHttpResult="";
		try{
			HttpClient httpClient=new DefaultHttpClient();//获取HttpClient对象
			HttpGet httpGetRequest=new HttpGet(url);//获取HttpGet对象
			//发送GET请求
			HttpResponse httpResponse=httpClient.execute(httpGetRequest);
			int retCode = httpResponse.getStatusLine().getStatusCode();
			if(retCode == AppConfig.httpOk){
				//获取请求结果字符串
				getHttpResult=EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				
				getHttpResult = getHttpResult.replaceAll("\\", "");
				getHttpResult = getHttpResult.replaceAll("\r\n", "");

				getHttpResult = getHttpResult.substring(1, getHttpResult.length() - 1);
				
				
			} else {
				getHttpResult = AppConfig.errorPrefix + ", RetCode:" + retCode;
				Log.d("Velia", getHttpResult);
			}
		}catch (ClientProtocolException e) {

		} catch (IOException e) {

		} catch (Exception e) {

		}
		return getHttpResult;
	}


	/**
	 * A GET with the token header. On httpOk it removes backslashes and CRLF pairs but, unlike
	 * postWithToken, keeps the first and last characters, so a plain JSON object comes back whole.
	 */
	public static String httpGetWithToken(String url,String token){
		String getHttpResult="";
		try{

			HttpClient httpClient=new DefaultHttpClient();//获取HttpClient对象
			HttpGet httpGetRequest=new HttpGet(url);//获取HttpGet对象

			httpGetRequest.addHeader("X-ApiToken", token);
			//发送GET请求
			HttpResponse httpResponse=httpClient.execute(httpGetRequest);

			int retCode = httpResponse.getStatusLine().getStatusCode();

			if(retCode == AppConfig.httpOk){
				//获取请求结果字符串
				getHttpResult=EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.v("TEST", "getHttpResult:" + getHttpResult);

				// The contains checks only skip work, since replacing a pattern that is absent
				// leaves the text unchanged.
				if (getHttpResult.contains("\\")) {
					getHttpResult = getHttpResult.replace("\\", "");
				}
				if (getHttpResult.contains("\r\n")) {
					getHttpResult = getHttpResult.replaceAll("\r\n", "");
				}

			} else {
				getHttpResult = AppConfig.errorPrefix + ", RetCode:" + retCode;
				Log.d("Velia", getHttpResult);
			}
		}catch (ClientProtocolException e) {
			Log.v("Orlan", "55555");
		} catch (IOException e) {
			Log.v("Orlan", "6666666");
			e.printStackTrace();
		} catch (Exception e) {
			Log.v("Orlan", "77777");
			e.printStackTrace();
		}
		return getHttpResult;
	}
	
	/**
	 * Same contract as postFormWithToken, except that the header is added before the try and
	 * non-OK codes are also written to the debug log.
	 */
	public static String postFormWithHeaderToken(String urlString, String token, Map map) {

		

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(urlString);
		request.addHeader("X-ApiToken", token);
		
		String httpResult = "";
		
		int retCode = 0;

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) map.get(key);
				params.add(new BasicNameValuePair(key, value));
			}
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					"utf-8");
			request.setEntity(entity);

			HttpResponse response = client.execute(request);
			retCode = response.getStatusLine().getStatusCode();
			if (retCode == AppConfig.httpOk) {
				httpResult = EntityUtils.toString(response.getEntity(),
						"utf-8");
			}else {
				
				String exception = AppConfig.errorPrefix + ", RetCode:" + retCode;
				try {
					Log.d("Velia", exception);
				}catch (Exception e1) {
				}
				
				return exception;
			}
			
		} catch (Exception e) {

		}
		return httpResult;
	}
	
}
