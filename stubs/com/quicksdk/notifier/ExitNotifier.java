package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's ExitNotifier (QuickSDK is served by no registry).
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
