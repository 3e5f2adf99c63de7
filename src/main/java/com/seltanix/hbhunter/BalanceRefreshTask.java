package com.seltanix.hbhunter;

import android.os.Message;

/**
 * 刷新余额
 */
public class BalanceRefreshTask implements Runnable {
    final EarnFragment activity;

    public BalanceRefreshTask(EarnFragment n1) {
        this.activity = n1;
    }

    /**
     * Posts what=2 every 3 seconds until the thread is interrupted; any other exception is
     * swallowed.
     */
    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(3000);
                Message message = new Message();
                message.what = 2;
                activity.handler.sendMessage(message);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
            }
        }
    }
}
