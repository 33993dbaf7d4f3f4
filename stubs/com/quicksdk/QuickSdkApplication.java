package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for QuickSDK's Application (QuickSDK is served by no registry): a plain Application.
 */
public class QuickSdkApplication extends Application {
}
