package xm.w.ts.os.df;

import android.content.Context;

/**
 * Stand-in for the "YM" offer-wall SDK's AppSummaryDataInterface: the answer to
 * DiyOfferWallManager.loadOfferWallAdList.
 */
public interface AppSummaryDataInterface {

    void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

    void onLoadAppSumDataFailed();

    void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
