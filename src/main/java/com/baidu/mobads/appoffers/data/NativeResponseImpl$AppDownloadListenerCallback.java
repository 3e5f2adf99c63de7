package com.baidu.mobads.appoffers.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobads.appoffers.a.d;

class AppDownloadListenerCallback implements Handler.Callback {
    private final NativeDownloadListener listener;
    final NativeResponseImpl response;
    
    public AppDownloadListenerCallback(NativeResponseImpl response,NativeDownloadListener listener){
        this.response = response;
        this.listener = listener;
    }
    
    @Override
    public boolean handleMessage(Message message) {
        // Always false, so the owning Handler still handles the message itself.
        boolean flag=false;
        try{
            Bundle bundle = message.getData();

            String method = bundle.getString("method");
            d.a("BaiduNative.AdNetworkCallback handleMessage", bundle);
            // Unknown method names are ignored. A null listener throws here, and that is only
            // logged.
            if ("onInstalled".equals(method)) {
            	listener.onInstalled();
            } else if ("onFailed".equals(method)) {
            	String strFailDetail=bundle.getString("first_parameter");
            	listener.onFailed(strFailDetail);
            	
            }else if ("onProgress".equals(method)) {
            	// Progress arrives as text under first_parameter. A missing or non-numeric value
            	// throws and is only logged.
            	listener.onProgress(Integer.valueOf(bundle.getString("first_parameter")));
            }
        }catch(Exception e){
            d.a(e);
           
        }
        return flag;
    }
}
