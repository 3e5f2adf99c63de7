/*
 * Each click runs the fragment's single ShareCounterTask on a new thread; its result reaches
 * resultHandler as message 1.
 */
package com.seltanix.hbhunter;

import android.view.View;

/**
 * share 红包
 */
class ShareButtonListener implements View.OnClickListener {
    final HomeTabFragment fragment;

    ShareButtonListener(HomeTabFragment s1) {
        this.fragment = s1;
    }

    @Override
    public void onClick(View view) {
        Thread thread = new Thread(fragment.shareTask);
        thread.start();
    }
}
