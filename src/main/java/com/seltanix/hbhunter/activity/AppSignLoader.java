/*
 * Background task that fetches a value through AlphaFetcher and stores it in the shared
 * AppConfig.alpha field; if the fetch throws, the error is only printed and the earlier value
 * stays.
 */
package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AlphaFetcher;

class AppSignLoader implements Runnable {

    final AppSignActivityNew activity;

    AppSignLoader(AppSignActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
           AppConfig.alpha = AlphaFetcher.fetchAlpha();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
