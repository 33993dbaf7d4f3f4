package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for Tencent's GDT ad SDK (an ad service, served by no registry): there is no ad server
 * to register the app id with, so init does nothing.
 */
public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
