// Stand-in for the "YM" offer-wall SDK's AppSummaryObject (the SDK can't be had): one offer-wall app with
// its install reward and follow-up tasks. Fields are filled inside this package.
package xm.w.ts.os.df;

public class AppSummaryObject {

    int adId;
    String appName;
    String packageName;
    String iconUrl;
    String appSize;
    String taskSteps;
    String apkDownloadUrl;
    int points;
    int adTaskStatus;
    AppExtraTaskObjectList extraTaskList = new AppExtraTaskObjectList();

    AppSummaryObject() {
    }

    public int getAdId() {
        return adId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getTaskSteps() {
        return taskSteps;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public int getPoints() {
        return points;
    }

    public int getAdTaskStatus() {
        return adTaskStatus;
    }

    public AppExtraTaskObjectList getExtraTaskList() {
        return extraTaskList;
    }
}
