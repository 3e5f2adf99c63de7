/*
 * Represents one native ad: its text and numeric fields are copied once from its JSON entry, and
 * the matching remote object is kept for actions. The getters return those copies, with defaults
 * for missing keys. handleClick and recordImpression look up same-named methods on the remote
 * class by reflection and invoke them on the remote object with the caller's view. The remote
 * class is resolved lazily from the view's application context and cached in a static field for
 * all instances. Download events come back through AppDownloadListenerCallback, which routes them
 * to the NativeDownloadListener.
 */
package com.baidu.mobads.appoffers.data;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.baidu.mobads.appoffers.a.d;
import com.baidu.mobads.appoffers.a.e;

import java.lang.reflect.Method;

import org.json.JSONObject;
import android.os.Bundle;
import android.os.Message;

class NativeResponseImpl implements NativeResponse {
	private static Class<?> remoteClass;
    private Object remoteObject; //远程模块中对应的广告对象
    private final String appName;
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final int appSize;
    private final String appPackage;
    private final String unit;
    private final int point;
 
    /**
     * Example: an entry of only {"title":"X"} gives title "X", empty strings for name, desc,
     * iconUrl and package, 0 for size and point, and the default unit. The size key is lowercase
     * "appsize", while the package comes from "appPackageName".
     */
    protected NativeResponseImpl(Object remoteObject,JSONObject jsonOb){
        
        this.remoteObject = remoteObject;
        this.appName = jsonOb.optString("name", "");
        this.title = jsonOb.optString("title", "");
        this.desc = jsonOb.optString("desc", "");
        this.iconUrl=jsonOb.optString("iconUrl","");
        this.appSize=jsonOb.optInt("appsize", 0);
        this.appPackage=jsonOb.optString("appPackageName","");
        this.unit=jsonOb.optString("unit", "奖励分");
        this.point=jsonOb.optInt("point", 0);
    }
    
    private Class<?> getRemoteClass(Context ct) {
        try{
           
            // If e.a throws, the field stays null, null is returned, and the next call tries
            // again.
            if(remoteClass  == null){
                remoteClass = e.a(ct.getApplicationContext(), "com.baidu.mobads.appoffers.remote.data.NativeResponse");
            }
        
        }catch (Exception e) {
           
            d.a(e);
        }
        return remoteClass;
    }
    
    
    @Override
    public String getAppName() {
		return appName;
	}

	@Override
	public String getAppPackage() {
		return appPackage;
	}

	@Override
	public int getAppPoint() {
		return point;
	}

	@Override
	public int getAppSize() {
		return appSize;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	@Override
	public String getIconUrl() {
		return iconUrl;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getUnit() {
		return unit;
	}

	@Override
	public void handleClick(View view,NativeDownloadListener listener) {
		
		try{
			// A null view is only reported to d.c; nothing is invoked and the listener gets no
			// callback.
			if(view==null){
				d.c("ERROR: view cannot be null when invoke 'handleClick'!");
			}else
			{
			 Class<?> clazz = getRemoteClass(view.getContext());
			 Method launch = clazz.getDeclaredMethod(
		                "handleClick", new Class[]{View.class,Handler.Callback.class});
			 launch.setAccessible(true);
			 // Each click wraps the listener in a new callback object, which the remote method
			 // receives in place of the listener itself.
			 launch.invoke(remoteObject, view,new AppDownloadListenerCallback(this,listener));
			}
       }catch (Exception e) {
        d.a(e);
       }
	}

	

	@Override
	public void recordImpression(View view) {
		if(view==null){
			d.c("ERROR: view cannot be null when invoke 'recordImpression'!!");
		}else
		{
		 Class<?> clazz = getRemoteClass(view.getContext());
			try {
				
				Method launch = clazz.getDeclaredMethod(
			                "recordImpression", new Class[]{View.class});
				launch.setAccessible(true);
				launch.invoke(remoteObject, view);
			} catch (Exception e) {
				d.a(e);
			}
		}
	}
	

    static class AppDownloadListenerCallback implements Handler.Callback {
        private final NativeDownloadListener listener;
        final NativeResponseImpl response;

        public AppDownloadListenerCallback(NativeResponseImpl response,NativeDownloadListener listener){
            this.response = response;
            this.listener = listener;
        }

        @Override
        public boolean handleMessage(Message message) {
            boolean flag=false;
            try{
                Bundle bundle = message.getData();

                String method = bundle.getString("method");
                d.a("BaiduNative.AdNetworkCallback handleMessage", bundle);
                // Routing follows the Bundle "method" key; onFailed and onProgress read their
                // value from "first_parameter", and any other name is ignored.
                if ("onInstalled".equals(method)) {
                	listener.onInstalled();
                } else if ("onFailed".equals(method)) {
                	String strFailDetail=bundle.getString("first_parameter");
                	listener.onFailed(strFailDetail);

                }else if ("onProgress".equals(method)) {
                	// Progress arrives as text; a non-numeric value throws NumberFormatException,
                	// which is caught below and passed to d.a.
                	listener.onProgress(Integer.valueOf(bundle.getString("first_parameter")));
                }
            }catch(Exception e){
                d.a(e);

            }
            // As in NativeLoadAdCallback, flag is never set, so every message returns false.
            return flag;
        }
    }
}
