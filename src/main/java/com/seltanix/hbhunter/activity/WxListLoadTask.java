/*
 * Refreshes AppConfig.alpha, fetches the account-list JSON from serverUrl plus
 * applications/wechat_list.json using the token, swaps in the parsed list and asks the host to
 * refresh. Any exception is printed, and the steps after it are skipped.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AlphaFetcher;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.ProductParser;

class WxListLoadTask
        implements Runnable {

    final WxGuanZhuActivity host;

    WxListLoadTask(WxGuanZhuActivity dialog) {
        host = dialog;
    }

    @Override
    public void run() {
        String urlContentGetWeChatList = "";
        try {
            // alpha is fetched first because the parser receives it, and both task sources' reward
            // formulas also read AppConfig.alpha.
            AppConfig.alpha = AlphaFetcher.fetchAlpha();
            urlContentGetWeChatList = HttpUtil
                    .httpGetWithToken(
                            AppConfig.serverUrl + "applications/wechat_list.json",
                            AppConfig.token);
            Log.v("HbHunter", "urlContentGetWeChatList:" + urlContentGetWeChatList);
            // The old list is emptied in place and mWxInfoList is then pointed at the newly parsed
            // list, so anything still holding the old list sees it empty.
            WxGuanZhuActivity.mWxInfoList.clear();
            WxGuanZhuActivity.mWxInfoList = ProductParser
                    .parseProductList(urlContentGetWeChatList, AppConfig.alpha);
            host.refreshWxList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
