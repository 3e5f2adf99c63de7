// Stand-in for the "YM" offer-wall SDK's DiyAppNotify (the SDK can't be had): download/install progress of
// an offer-wall app, by ad id. The app implements it and registers it with
// DiyOfferWallManager.registerListener; openOrDownloadApp reports to it.
package xm.w.ts.os.df;

public interface DiyAppNotify {

    void onDownloadStart(int adId);

    void onDownloadProgressUpdate(int adId, long totalSize, long downloadedSize, int percent, long speed);

    void onDownloadFailed(int adId);

    void onDownloadSuccess(int adId);

    void onInstallSuccess(int adId);
}
