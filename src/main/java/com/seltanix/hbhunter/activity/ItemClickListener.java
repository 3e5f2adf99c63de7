package com.seltanix.hbhunter.activity;

import android.view.View;

/**
 * Keeps the row position from bind time and passes it to showAppTaskDialog on click.
 */
class ItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final int position;

    ItemClickListener(AppListAdapter paramAppListAdapter, int paramInt) {
        this.adapter = paramAppListAdapter;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        this.adapter.activity.showAppTaskDialog(this.position);
    }
}
