/*
 * Holds the title, description, amount and icon views of a list row so HadGotHbAdapter can fill
 * them after one lookup.
 */
package com.seltanix.hbhunter.activity;

import android.widget.ImageView;
import android.widget.TextView;

class HadGotHbViewHolder {
    public TextView title;
    public TextView description;
    public TextView amount;
    public ImageView icon;

    final HadGotHbActivity activity;
    HadGotHbViewHolder(HadGotHbActivity activity) {
        this.activity = activity;
    }
}
