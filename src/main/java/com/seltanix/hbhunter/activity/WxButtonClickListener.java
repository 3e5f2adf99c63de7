/*
 * Row-button click listener that stores its row position and passes it to the adapter's activity
 * openNextPage, the same call a row click makes.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class WxButtonClickListener
        implements android.view.View.OnClickListener {

    final WxListAdapter host;
    private final int position;

    @Override
    public void onClick(View view) {
        host.host.openNextPage(position);
    }

    WxButtonClickListener(WxListAdapter adapter, int positionValue) {
        host = adapter;
        position = positionValue;
    }
}
