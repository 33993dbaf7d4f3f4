package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for Tencent's GDT ad SDK (an ad service, served by no registry): init only keeps the
 * app id.
 */
public class GDTAdSdk {

    static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
