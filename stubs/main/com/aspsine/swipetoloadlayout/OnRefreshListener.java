package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh listener (the library is not served here).
 */
public interface OnRefreshListener {
    void onRefresh();
}
