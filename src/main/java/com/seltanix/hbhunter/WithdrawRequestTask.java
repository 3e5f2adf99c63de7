package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.WithdrawChannel;
import com.seltanix.hbhunter.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交提现数据
 */
class WithdrawRequestTask implements Runnable {

    final EarnFragment activity;

    WithdrawRequestTask(EarnFragment n1) {
        this.activity = n1;
    }


    /**
     * Runs off the UI thread and reads the pending fields and amount set by the click listener,
     * so those must be set before it starts. It posts 0 on success and 1 on any other response. An
     * exception is only printed and no message is posted.
     */
    @Override
    public void run() {

        try {
            Map<String, String> params = new HashMap<String, String>();
            //判断此时提现的方式
            if (activity.payMethod.equals(WithdrawChannel.ZFB)) {
                // Each channel maps to its own type code. Any channel other than ZFB or QB gets
                // the last one.
                activity.withdrawType = "10";

            } else if (activity.payMethod.equals(WithdrawChannel.QB)) {
                activity.withdrawType = "20";
            } else {
                activity.withdrawType = "30";
            }

            params.put("type", activity.withdrawType);
            params.put("target", activity.target);
            params.put("real_name", activity.realName);
            // The amount goes out as a double string, for example "200.0".
            params.put("amount", String.valueOf(activity.amount));
            Log.v("AppLog", "type" + activity.withdrawType);
            Log.v("AppLog", "target" + activity.target);
            Log.v("AppLog", "real_name" + activity.realName);
            Log.v("AppLog", "amount" + String.valueOf(activity.amount));

            String urlContent = HttpUtil.postFormWithToken(AppConfig.serverUrl + "withdraws/add.json", params,
                    AppConfig.token);
            Log.v("AppLog", "withdraw urlContent:" + urlContent);
            // Success means "record" appears anywhere in the response. The local balance is cut
            // before posting 0 so the handler shows it; 1200 minus 500 gives "700.0".
            if (urlContent.contains("record")) {
                AppConfig.balance = String.valueOf(Double.valueOf(AppConfig.balance) - activity.amount);
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
