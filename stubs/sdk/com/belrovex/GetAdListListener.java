// Stand-in for the "DL" offer-wall SDK's GetAdListListener (the SDK can't be had): the answer to
// DevInit.getList. Each list element is a java.util.HashMap of String keys (the app reads "name",
// "setup_tips", "icon", "size", "pack_name", "number", "total_number").
package com.belrovex;

import java.util.List;

public interface GetAdListListener {

    void getAdListSucceeded(List list);

    void getAdListFailed(String message);
}
