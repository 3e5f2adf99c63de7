/*
 * Holds the four child views of one list row so AppListAdapter can rebind a recycled row without
 * searching its layout again.
 */
package com.seltanix.hbhunter.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AppListViewHolder {
    Button actionButton;
    ImageView iconView;
    TextView titleView;
    TextView descriptionView;
    final AppListAdapter adapter;

    AppListViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
