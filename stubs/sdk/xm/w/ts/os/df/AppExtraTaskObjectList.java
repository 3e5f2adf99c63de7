// Stand-in for the "YM" offer-wall SDK's AppExtraTaskObjectList (the SDK can't be had): the follow-up tasks
// of one offer-wall app.
package xm.w.ts.os.df;

import java.util.ArrayList;
import java.util.List;

public class AppExtraTaskObjectList {

    private final List<AppExtraTaskObject> items = new ArrayList<AppExtraTaskObject>();

    AppExtraTaskObjectList() {
    }

    void add(AppExtraTaskObject task) {
        items.add(task);
    }

    public int size() {
        return items.size();
    }

    public AppExtraTaskObject get(int index) {
        return items.get(index);
    }
}
