/*
 * Wraps an ad manager that lives in a separately loaded module and talks to it only by reflection.
 * The constructor resolves the remote class once into a static field, builds a remote instance and
 * registers a Handler.Callback; loadAd then asks that instance for ads. Results come back as
 * Messages whose Bundle "method" key names the event, and the callback turns them into
 * NativeResponseImpl objects for the NativeLoadAdListener. Errors are handed to d.a, d.b or d.c
 * rather than thrown.
 */
package com.baidu.mobads.appoffers.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobads.appoffers.a.d;
import com.baidu.mobads.appoffers.a.e;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 原生广告管理类，实例化后调用loadAd()接口方法来加载广告.
 * */
public class NativeManager {
    private Object remoteManager; //远程模块中对应的实例对象
    /**
     * Shared by all instances; only a constructor call that finds it null assigns it from e.a.
     */
    private static Class<?> remoteClass;
    
    /**
     * 构造函数，加载远程实现类并创建实例
     * @param cts          应用的app context
     */
    public NativeManager(Context cts, String strAdPlaceId, String appSec,NativeLoadAdListener listener) {
        try{
           
            if(remoteClass  == null){
                remoteClass = e.a(cts.getApplicationContext(), "com.baidu.mobads.appoffers.remote.data.NativeManager");
            }
            // The remote constructor takes the context, placement id and app secret but not the
            // listener, which is attached separately through registerLoadCallback.
            remoteManager = remoteClass.getConstructor(new Class[]{Context.class, String.class, String.class}).newInstance(cts, strAdPlaceId, appSec);
        
        }catch (Exception e) {
            d.b("BaiduNative constructor, e.mesage", e.getMessage());
            d.c(e);
        }
        // Runs even if the remote instance could not be built; any failure while registering ends
        // in d.a, and then no callback arrives.
        this.registerLoadCallback(listener);
    }
    
    private void registerLoadCallback(NativeLoadAdListener listener){
    	 // 注册加载广告的异步回调接口
        try{
            Method launch = remoteClass.getDeclaredMethod(
                    "setRequestAdCallbackListener", new Class[]{Handler.Callback.class});
            launch.setAccessible(true);
            launch.invoke(remoteManager, new NativeLoadAdCallback(this,listener));
        }catch(Exception e){
            d.a(e);
        }
    }
    
    /**
     * 加载广告的接口
     * @param adCount 加载的广告数量
     */
    public void loadAd(int adCount){
        try{
            Method loadAd=remoteClass.getDeclaredMethod("loadAd", new Class[]{int.class });
            loadAd.setAccessible(true);
            // adCount is passed through unchanged; results come later through
            // NativeLoadAdCallback, not as a return value.
            loadAd.invoke(remoteManager, adCount);
        }catch(Exception e){
            d.a(e);
        }
    }
    
    /**
     * 开发者信息加载监听器，设置原生广告的加载和失败回调, 一个NativeResponse是一个原生广告，
     *
     */
    public interface NativeLoadAdListener {
    	public void onNativeLoad(List<NativeResponse> nativeResponse);
        public void onNativeFail(String reason);
    }
    
    private class NativeLoadAdCallback implements Handler.Callback {
        private final NativeLoadAdListener listener;
        final NativeManager nativeManager;
        
        public NativeLoadAdCallback(NativeManager nativeManager,NativeLoadAdListener listener){
        	this.nativeManager=nativeManager;
            this.listener = listener;
        }
        
        @Override
        public boolean handleMessage(Message message) {
            boolean flag=false;
            try{
                Bundle bundle = message.getData();

                String method = bundle.getString("method");
                d.a("BaiduNative.AdNetworkCallback handleMessage", bundle);
                // Example: three entries under "ad" and three remote objects give three responses
                // paired by index. If the counts differ, or either side is null, onNativeLoad
                // still runs but with an empty list.
                if ("onNativeLoad".equals(method)) {
                	List<NativeResponse> responses=new ArrayList<NativeResponse>();
                	List<Object> remoteBaiduNativeResponses=(List<Object>)message.obj;
                	JSONObject jsonInfo=new JSONObject();
                	try{
                		String jsonInfoStr=bundle.getString("p_jsonInfo");
                		jsonInfo=new JSONObject(jsonInfoStr);
                		JSONArray adsData=jsonInfo.getJSONArray("ad");
                		if(adsData!=null&&remoteBaiduNativeResponses!=null&&adsData.length()==remoteBaiduNativeResponses.size())
                		{
                        	for(int i=0;i<adsData.length();i++){
                        		NativeResponseImpl response=new NativeResponseImpl(remoteBaiduNativeResponses.get(i),adsData.getJSONObject(i));
                        		responses.add(response);
                        	}
                		}
                		listener.onNativeLoad(responses);
                	}catch (Exception e) {
                		d.c(e);
                		// A missing or malformed "p_jsonInfo" or "ad" array ends here with an
                		// empty reason string.
                		listener.onNativeFail(""); //数据解析错误
                	}
                } else if ("onNativeFail".equals(method)) {
                	String reason=bundle.getString("p_reason");
                	listener.onNativeFail(reason);
                	
                }
            }catch(Exception e){
                d.a(e);
               
            }
            // flag is never changed, so false is returned for every message.
            return flag;
        }
    }
    
   
   
}
