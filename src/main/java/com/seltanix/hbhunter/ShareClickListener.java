package com.seltanix.hbhunter;

import android.view.View;
import android.widget.Toast;

import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbSchedule;

/**
 * 分享
 */
class ShareClickListener implements View.OnClickListener {

    final HomeTabFragment fragment;

    ShareClickListener(HomeTabFragment s1) {
        this.fragment = s1;
    }


    @Override
    public void onClick(View v) {
        // Sharing needs both the server's can_share flag and the local active flag. If either is off,
        // the same "not time yet" toast appears.
        if (HbSchedule.canShare) {
            if (ShareRound.isOpen) {
                fragment.fetchShareUrl();
            } else {
                Toast.makeText(fragment.context, "分享时间还没到哦", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.context, "分享时间还没到哦", Toast.LENGTH_SHORT).show();
        }
    }
}
