/*
 * Application class that inherits all startup behaviour from QuickSdkApplication and adds nothing
 * of its own.
 */
package com.soltavio.base;

import com.quicksdk.QuickSdkApplication;

public class MzfApplication extends QuickSdkApplication {

}
