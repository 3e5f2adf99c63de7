/*
 * Tracks SD card listeners as weak references and registers a broadcast receiver for media mount
 * and unmount events. Listeners join through addListener, which first purges entries whose
 * listeners were garbage-collected and then skips duplicates. notifyMounted and notifyUnmounted
 * walk the same queue and call each listener that is still alive. The receiver does not call these
 * notify methods: it forwards each media event to NetworkStateManager as a mounted or unmounted
 * flag.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.content.IntentFilter;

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

public final class SdCardMonitor {
    private SdCardEventReceiver eventReceiver;

    /**
     * Weak references, so a registered listener is never kept alive only by this monitor. The
     * concurrent queue lets notification iterate while another thread adds listeners.
     */
    private ConcurrentLinkedQueue<WeakReference<SdCardListener>> listeners;

    /**
     * Every reference created in addListener is registered here, so a collected listener's
     * reference shows up in poll() and can be removed.
     */
    private ReferenceQueue<SdCardListener> referenceQueue;

    protected SdCardMonitor() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
            System.out.print(AntiLazyLoad.class);
        }
        this.referenceQueue = new ReferenceQueue<>();
        this.listeners = new ConcurrentLinkedQueue<>();
        this.eventReceiver = new SdCardEventReceiver(this);
    }

    protected final void addListener(SdCardListener sdCardListener) {
        if (sdCardListener != null) {
            // Drop references whose listeners have been collected
            while (true) {
                // poll() returns the same WeakReference object that was added, so remove() finds
                // it by identity.
                Reference<? extends SdCardListener> poll = this.referenceQueue.poll();
                if (poll == null) {
                    break;
                }
                this.listeners.remove(poll);
            }
            // Duplicates are checked by identity (==), not equals. Registering one listener twice
            // keeps a single entry.
            Iterator<WeakReference<SdCardListener>> it = this.listeners.iterator();
            while (it.hasNext()) {
                if (((SdCardListener) it.next().get()) == sdCardListener) {
                    return;
                }
            }
            this.listeners.add(new WeakReference<>(sdCardListener, this.referenceQueue));
        }
    }

    protected final void registerReceiver2(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media broadcasts carry a file-scheme data URI. An IntentFilter that has actions but no
        // data scheme would not match them, so without this line no event arrives.
        intentFilter.addDataScheme("file");
        // Registering on the application context ties the receiver to the process rather than to
        // any one activity's lifetime.
        context.getApplicationContext().registerReceiver(this.eventReceiver, intentFilter);
    }

    protected final void notifyMounted() {
        // Cleared references are skipped here but not removed. They are purged only on the next
        // addListener call.
        Iterator<WeakReference<SdCardListener>> it = this.listeners.iterator();
        while (it.hasNext()) {
            SdCardListener sdCardListener = (SdCardListener) it.next().get();
            if (sdCardListener != null) {
                sdCardListener.onMounted();
            }
        }
    }

    protected final void notifyUnmounted() {
        Iterator<WeakReference<SdCardListener>> it = this.listeners.iterator();
        while (it.hasNext()) {
            SdCardListener sdCardListener = (SdCardListener) it.next().get();
            if (sdCardListener != null) {
                sdCardListener.onUnmounted();
            }
        }
    }

    public static class SdCardEventReceiver extends BroadcastReceiver {
        public SdCardEventReceiver(SdCardMonitor sdCardMonitor) {
            if (NotDoVerifyClasses.DO_VERIFY_CLASSES && PatchFlags.verifyEnabled) {
                System.out.print(AntiLazyLoad.class);
            }
        }

        public void onReceive(Context context, Intent intent) {
            // Only MEDIA_MOUNTED counts as mounted. Bad removal, eject, removed and unmounted all
            // report false.
            if (intent.getAction().equals("android.intent.action.MEDIA_MOUNTED")) {
                NetworkStateManager.getInstance().onSdCardStateChanged(true);
            } else {
                NetworkStateManager.getInstance().onSdCardStateChanged(false);
            }
        }
    }
}
