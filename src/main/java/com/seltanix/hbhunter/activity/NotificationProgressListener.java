/*
 * Receives download callbacks: the string "finish" closes NotificationUpdateActivity, and any
 * other result is cast to Integer, set on the progress bar and posted as the message code that the
 * handler shows as a percentage.
 */
package com.seltanix.hbhunter.activity;

class NotificationProgressListener implements ResultCallback {
    final NotificationUpdateActivity activity;

    NotificationProgressListener(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if("finish".equals(result)){
            activity.finish();
        }else{
            Integer integer = (Integer) result;
            activity.progressBar.setProgress(integer);
            activity.handler.sendEmptyMessage(integer);
        }
    }
};
