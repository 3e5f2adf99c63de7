/*
 * Group-click handler for an ExpandableListView in AppSignActivityNew; returning true reports
 * every click as handled, so the default expand and collapse toggle never runs.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Swallows group clicks so groups cannot be collapsed.
 */
class AppGroupClickListener
        implements ExpandableListView.OnGroupClickListener {

    final AppSignActivityNew host;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
         return true;
    }

    AppGroupClickListener(AppSignActivityNew dialog) {
        host = dialog;
    }
}
