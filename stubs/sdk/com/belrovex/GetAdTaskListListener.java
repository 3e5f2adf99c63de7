// Stand-in for the "DL" offer-wall SDK's GetAdTaskListListener (the SDK can't be had): the answer to
// DevInit.getTaskAdList. Each list element is a java.util.HashMap of String keys (the app reads "name",
// "text", "task_type", "task_id", "due_date", "icon", "size", "pack_name", "download_url", "number").
package com.belrovex;

import java.util.List;

public interface GetAdTaskListListener {

    void getAdListSucceeded(List list);

    void getAdListFailed(String message);
}
