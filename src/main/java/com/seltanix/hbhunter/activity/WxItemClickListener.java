/*
 * Item-click listener for the WxGuanZhuActivity list that passes the tapped row's position to
 * openNextPage, the same call the row button makes.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

class WxItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

    final WxGuanZhuActivity host;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.openNextPage(position);
    }

    WxItemClickListener(WxGuanZhuActivity dialog) {
        super();
        host = dialog;
    }
}
