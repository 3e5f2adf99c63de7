/*
 * Process-wide holder for the application Context, the event controller and dispatcher, a
 * page-id-to-URL map and the chosen server type. The first self() call builds the instance. Its
 * constructor takes the context from SDKInterfaceInner, wires up events, then runs two setup steps
 * that need the context. The server type is mirrored into StaticAssets, and getSeverAdress maps
 * the cached copy to one of the ServerAddresses constants.
 */
package com.tencent.assistant.global;

import android.content.Context;

import com.tencent.assistant.event.EventController;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.module.ServerSwitchModule;
import com.tencent.assistant.patch.PatchFlags;
import com.tencent.assistant.supersdk.SDKInterfaceInner;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Collection;
import java.util.Map;

public class GlobalManager {

	private static GlobalManager mSelf;
	private Context mContext;
	private EventController mEventController;
	private EventDispatcher mEventDispatcher;
	private Map<Integer,String> mPageUrlMap;
	private int mServerType = 0;
	
    public static GlobalManager self() {
        // Creates the single instance lazily on the first call. The constructor also assigns
        // mSelf, so an instance built with new replaces the one self() returns.
        if (mSelf == null)
        	mSelf = new GlobalManager();
        return mSelf;
    }
    
    public GlobalManager()
    {
    	if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
    		System.out.print(AntiLazyLoad.class);
    	}
    	mContext = SDKInterfaceInner.getInstance().getContext();
    	mSelf = this;
    	mEventController = EventController.getInstance();
    	mEventDispatcher = EventDispatcher.getInstance(mEventController);
    	// Both steps need mContext and are skipped when it is null; in that case initServerAddress
    	// leaves mServerType at 0.
    	initMid(mContext);
    	initServerAddress(mContext);
    }
    
    public Context getContext(){
    	// When the constructor got no context, this asks SDKInterfaceInner again on every call;
    	// the result is not stored.
    	if(mContext == null){
    		return SDKInterfaceInner.getInstance().getContext();
    	}
    	return mContext;
    }
    
    public EventController getEventController(){
    	return mEventController;
    }
    
    public EventDispatcher getEventDispatcher(){
    	// Recreates both the controller and the dispatcher if the dispatcher is null.
    	if(mEventDispatcher == null){
    		mEventController = EventController.getInstance();
    		mEventDispatcher = EventDispatcher.getInstance(mEventController);
    	}
    	return mEventDispatcher;
    }
    
    public void savePageUrl(Map<Integer,String> pageUrls){
    	// Keeps the caller's map itself, not a copy, so later changes to it show up in getPageUrl
    	// and getAllPageUrls.
    	mPageUrlMap = pageUrls;
    }
    
    public String getPageUrl(int pageId){
    	// Returns null both when no map was saved and when the id has no entry.
    	if(mPageUrlMap != null){
    		return mPageUrlMap.get(pageId);
    	}else{
    		return null;
    	}
    }
    
    public Collection<String> getAllPageUrls(){
    	if(mPageUrlMap != null){
    		// Returns the map's values view, which is backed by the saved map.
    		return mPageUrlMap.values();
    	}else{
    		return null;
    	}
    }
    
    public void setServerType(int type){
    	// Only a change is written to StaticAssets and applied through ServerSwitchModule; setting
    	// the same type again does nothing.
    	if(mServerType != type){
    		mServerType = type;
    		StaticAssets.getInstance().setServerType(mServerType);
    		new ServerSwitchModule().apply();
    	}
    }
    
    public int getServerType(){
    	// Reads StaticAssets, not mServerType, so this reports whatever StaticAssets holds.
    	return StaticAssets.getInstance().getServerType();
    }
    
    public void setServerTypeDebugMode(int type){
    	// Same as setServerType, but without running ServerSwitchModule.
    	if(mServerType != type){
    		mServerType = type;
    		StaticAssets.getInstance().setServerType(mServerType);
    	}
    }
    
    public String getSeverAdress(){
    	String address = ServerAddresses.DEFAULT_ADDRESS;
    	// 0 gives DEFAULT_ADDRESS, 1 gives TEST_ADDRESS and 2 gives DEBUG_ADDRESS; any other
    	// value, such as 5, keeps DEFAULT_ADDRESS.
    	switch(mServerType){
    	case 0:
    		address = ServerAddresses.DEFAULT_ADDRESS;
    		break;
    	case 1:
    		address = ServerAddresses.TEST_ADDRESS;
    		break;
    	case 2:
    		address = ServerAddresses.DEBUG_ADDRESS;
    		break;
    	default:
    		break;
    	}
    	return address;
    }
	
    private void initMid(Context context){
    	if(context != null){
			com.c.a.a.b.c_2.a(false);
			com.c.a.a.b.c_2.a(context, new MidInitCallback(this));
    	}
    }
    
    private void initServerAddress(Context context){
    	if(context != null){
    		mServerType = StaticAssets.getInstance().getServerType();
    	}
    }
}
