// Stand-in for the "YM" offer-wall SDK's AppSummaryObjectList (the SDK can't be had): a page of offer-wall
// apps plus the user's install count and daily install limit.
package xm.w.ts.os.df;

import java.util.ArrayList;
import java.util.List;

public class AppSummaryObjectList {

    private final List<AppSummaryObject> items = new ArrayList<AppSummaryObject>();
    int installTimes;
    int installLimit;

    public AppSummaryObjectList() {
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public AppSummaryObject get(int index) {
        return items.get(index);
    }

    public void add(AppSummaryObject app) {
        items.add(app);
    }

    public int getInstallTimes() {
        return installTimes;
    }

    public int getInstallLimit() {
        return installLimit;
    }
}
