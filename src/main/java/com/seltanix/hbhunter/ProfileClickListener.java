/*
 * Single click listener shared by the profile rows, choosing an action by view id. The head,
 * record and update rows start the fragment's profile, records or update Runnable on a new thread,
 * and those results come back through the fragment's handler. The statistics, feedback and rules
 * rows start their activities directly through ActivityLauncher.
 */
package com.seltanix.hbhunter;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head:
                new Thread(fragment.profileTask).start();
                break;
            case R.id.layout_calculation:
                ActivityLauncher.startActivityNewTask(fragment.context, "com.seltanix.hbhunter.activity.HbStatisticsActivity");
                break;
            case R.id.layout_record:
                new Thread(fragment.recordsTask).start();
                break;
            case R.id.layout_feedback:
                ActivityLauncher.startActivityNewTask(fragment.context, "com.seltanix.hbhunter.activity.FeedbackActivity");
                break;
            case R.id.layout_update:
                new Thread(fragment.updateTask).start();
                break;
            case R.id.llHbRule:
                ActivityLauncher.startActivityNewTask(fragment.context, "com.seltanix.hbhunter.activity.HbRulesActivity");
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
