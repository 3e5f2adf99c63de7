// Stand-in for the "YM" offer-wall SDK's AppSummaryDataInterface (the SDK can't be had): the answer to
// DiyOfferWallManager.loadOfferWallAdList.
package xm.w.ts.os.df;

import android.content.Context;

public interface AppSummaryDataInterface {

    void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list);

    void onLoadAppSumDataFailed();

    void onLoadAppSumDataFailedWithErrorCode(int errorCode);
}
