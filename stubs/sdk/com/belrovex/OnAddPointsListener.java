package com.belrovex;

/**
 * Stand-in for the "DL" offer-wall SDK's OnAddPointsListener: the outcome of a task
 * started with DevInit.download.
 */
public interface OnAddPointsListener {

    void addPointsSucceeded(String name, String info, int points);

    void addPointsFailed(String message);
}
