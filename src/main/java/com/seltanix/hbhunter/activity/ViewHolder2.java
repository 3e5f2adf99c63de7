package com.seltanix.hbhunter.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as the row view's tag so recycled rows skip findViewById.
 */
class ViewHolder2 {
    Button actionButton;
    ImageView iconView;
    TextView titleView;
    TextView descriptionView;
    final AppListAdapter adapter;

    ViewHolder2(AppListAdapter paramAppListAdapter) {
        this.adapter = paramAppListAdapter;
    }
}
