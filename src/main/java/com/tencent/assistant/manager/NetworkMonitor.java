/*
 * Keeps weakly held NetworkListener objects and calls them back on connect, disconnect and
 * connectivity change. init registers NetworkMonitorReceiver for the connectivity broadcast using
 * the application context, and the receiver passes each NetworkInfo on to NetworkStateManager.
 * Weak references let a listener be garbage collected without being removed first. The
 * ReferenceQueue records references that were cleared, so addListener can drop them.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.assistant.net.NetworkState;
import com.tencent.assistant.patch.PatchFlags;
import com.tencent.radio.dalvikhack.AntiLazyLoad;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.NetworkInfo;

/** 
 * 网络连接监控器。
 */
public final class NetworkMonitor {

	/**
	 * A concurrent queue, so the notify loops can iterate while listeners are being added. Entries
	 * whose listener was collected stay in it until addListener purges them.
	 */
	private ConcurrentLinkedQueue<WeakReference<NetworkListener>> listeners;
	private ReferenceQueue<NetworkListener> refQueue;
	private Context  context;
	private NetworkMonitorReceiver receiver;
	
	protected NetworkMonitor() {
		if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
			System.out.print(AntiLazyLoad.class);
		}
		// Every reference added to listeners is registered with this queue, which is how
		// addListener finds the collected ones.
		refQueue = new ReferenceQueue<NetworkListener>();
		listeners = new ConcurrentLinkedQueue<WeakReference<NetworkListener>>();
		receiver = new NetworkMonitorReceiver(this);
	}
	
	/**
	 * 初始化NetworkMonitorReceiver
	 */
	protected final void init(Context ctx) {
		// Any failure, such as a null ctx or a failed registration, is swallowed and leaves no
		// receiver registered.
		try {
			context = ctx.getApplicationContext();
			IntentFilter filter = new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 为NetworkMonitor添加Listener。
	 * @param listener 网络连接变化回调接口。
	 */
	protected final void addListener(NetworkListener listener) {
		if (listener == null) {
			return;
		}
		
		while(true) {
			// Drains references whose listener was collected. remove matches by identity, and the
			// queued object is the same WeakReference that was added below.
			Reference<? extends NetworkListener> ref = refQueue.poll();
			if (ref == null) {
				break;
			}
			
			listeners.remove(ref);
		}
		
		//判断是否已经存在的相同的Listener
		Iterator<WeakReference<NetworkListener>> it = listeners.iterator();
		while (it.hasNext()) {
			WeakReference<NetworkListener> ref = it.next();
			NetworkListener l = ref.get();
			
			// An identity check, so adding the same object twice keeps one entry, while an equal
			// but distinct object is still added.
			if (l == listener) {
				return;
			}
		}
		
		//将Listener添加进列表
		WeakReference<NetworkListener> ref = new WeakReference<NetworkListener>(listener, refQueue);
		listeners.add(ref);
	}
	
	/**
	 * 通知有网络连接时回调接口。
	 * @param sState 当前已连接的网络状态。
	 */
	protected final void notifyConnected(NetworkState sState) {
		
		Iterator<WeakReference<NetworkListener>> it = listeners.iterator();
		while (it.hasNext()) {
			
			WeakReference<NetworkListener> ref = it.next();
			NetworkListener l = ref.get();
			// Skips references whose listener was collected. Each callback's exception is caught
			// and printed, so one failing listener does not stop the others.
			if (l != null) {

				try {
					l.onConnected(sState);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 通知网络中断时的回调接口
	 */
	protected final void notifyDisconnected(NetworkState sLastState) {
		Iterator<WeakReference<NetworkListener>> it = listeners.iterator();
		while (it.hasNext()) {
			
			WeakReference<NetworkListener> ref = it.next();
			NetworkListener l = ref.get();
			// Unlike notifyConnected, an exception from a listener here is not caught, so it ends
			// the loop and reaches the caller.
			if (l != null)
				l.onDisconnected(sLastState);
		}
	}
	
	/**
	 * 通知网络状态发生改变键时的回调接口
	 * @param oldState 改变前的网络状态。
	 * @param newState 改变后的网络状态。
	 */
	protected final void notifyConnectivityChanged(NetworkState oldState, NetworkState newState) {
		Iterator<WeakReference<NetworkListener>> it = listeners.iterator();
		while (it.hasNext()) {
			
			WeakReference<NetworkListener> ref = it.next();
			NetworkListener l = ref.get();
			// As in notifyDisconnected, collected listeners are skipped and exceptions propagate
			// to the caller.
			if (l != null)
				l.onConnectivityChanged(oldState, newState);
		}
	}

    /**
     * NetworkMonitor 网络监控接收广播 
     */
    public static class NetworkMonitorReceiver extends BroadcastReceiver {
        public NetworkMonitorReceiver(NetworkMonitor monitor) {
            if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.hackEnabled) {
                System.out.print(AntiLazyLoad.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the connectivity action is handled, and the NetworkInfo extra, which is null if
            // absent, is passed on unchanged.
            if (ConnectivityManager.CONNECTIVITY_ACTION .equals(action)) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                NetworkStateManager.getInstance().onNetworkChanged(networkInfo);
            }
        }
    }
}
