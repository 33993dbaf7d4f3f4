package com.quicksdk;

/**
 * Stand-in for QuickSDK's BaseCallBack (QuickSDK is served by no registry).
 */
public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
