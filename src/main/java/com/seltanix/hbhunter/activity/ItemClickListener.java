package com.seltanix.hbhunter.activity;

import android.view.View;

/**
 * Keeps the row position from bind time and passes it to showAppTaskDialog on click.
 */
class ItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final int position;

    ItemClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.showAppTaskDialog(this.position);
    }
}
