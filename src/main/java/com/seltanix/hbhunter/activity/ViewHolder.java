/*
 * Holds the four views of one WxGuanZhuActivity list row, which WxListAdapter fills in and
 * attaches to the row as its tag.
 */
package com.seltanix.hbhunter.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final WxGuanZhuActivity host;

    public TextView title;
    public ImageView image;
    public Button button;
    public TextView description;

    ViewHolder(WxGuanZhuActivity dialog) {
        super();
        host = dialog;
    }
}
