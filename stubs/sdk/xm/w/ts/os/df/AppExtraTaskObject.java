// Stand-in for the "YM" offer-wall SDK's AppExtraTaskObject (the SDK can't be had): one follow-up (e.g.
// daily sign-in) task of an offer-wall app. Fields are filled inside this package.
package xm.w.ts.os.df;

public class AppExtraTaskObject {

    int status;
    int points;
    String adText;
    long startTimeStamp;

    AppExtraTaskObject() {
    }

    public int getStatus() {
        return status;
    }

    public int getPoints() {
        return points;
    }

    public String getAdText() {
        return adText;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }
}
