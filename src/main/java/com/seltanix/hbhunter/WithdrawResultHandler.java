/*
 * Applies withdrawal results on its looper's thread: 0 redraws the balance and shows a success
 * toast, 1 shows a failure toast, and 2 only redraws the balance. Any other code is ignored.
 */
package com.seltanix.hbhunter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;

/**
 * 结果处理handler
 */
class WithdrawResultHandler extends Handler {
    final EarnFragment activity;

    WithdrawResultHandler(EarnFragment n1) {
        this.activity = n1;
        }

    @Override
    public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            // WithdrawRequestTask has already reduced AppConfig.balance by the
                            // amount before posting 0, so this shows the new balance.
                            activity.balanceText.setText("余额：" + AppConfig.balance + "元");
                            Toast.makeText(activity.context,"兑换成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(activity.context,"兑换失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            // Message 2 is what BalanceRefreshTask posts every 3 seconds.
                            activity.balanceText.setText("余额：" + AppConfig.balance + "元");
                            break;

                    }

    }


}
