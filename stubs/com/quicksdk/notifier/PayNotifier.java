package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's PayNotifier (QuickSDK is served by no registry).
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
