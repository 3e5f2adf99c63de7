package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives item clicks from the withdrawal records list; the body is empty, so tapping a row
 * changes nothing.
 */
class HbExRecordsItemClickListener implements AdapterView.OnItemClickListener {

    final HbExRecordsActivity activity;

    HbExRecordsItemClickListener(HbExRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //条目单击不做处理

    }
}
