package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's InitNotifier (QuickSDK is served by no registry).
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
