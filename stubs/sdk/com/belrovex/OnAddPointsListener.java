// Stand-in for the "DL" offer-wall SDK's OnAddPointsListener (the SDK can't be had): the outcome of a task
// started with DevInit.download.
package com.belrovex;

public interface OnAddPointsListener {

    void addPointsSucceeded(String name, String info, int points);

    void addPointsFailed(String message);
}
