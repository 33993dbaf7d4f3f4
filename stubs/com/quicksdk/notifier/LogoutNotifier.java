package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's LogoutNotifier (QuickSDK is served by no registry).
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
