/*
 * Holds the title, description, amount and icon views of a withdrawal record row for
 * HbExRecordsAdapter to fill.
 */
package com.seltanix.hbhunter.activity;

import android.widget.ImageView;
import android.widget.TextView;

class HbExRecordsViewHolder {
    public TextView title;
    public TextView description;
    public TextView amount;
    public ImageView icon;

    final HbExRecordsActivity activity;

    HbExRecordsViewHolder(HbExRecordsActivity activity) {
        this.activity = activity;
    }
}
