/*
 * Results of init and showRewardAd arrive only through the AdListener, so setAdListener must come
 * first. isInit reports whether init has run; GdtAdHelper sets it in init.
 */
package com.soltavio.sdk.ad;

import android.app.Activity;

import java.util.Map;

/**
 * An ad component that a channel loads by name. info holds gdt_app_id, ad_unit_id and, for init,
 * autoshow ("1": show once initialised).
 */
public interface AdHelper {

    interface AdListener {
        void onAdResult(int code, String msg, String json);
    }

    void setAdListener(AdListener listener);

    boolean isInit();

    void init(Activity act, Map<String, String> info);

    void showRewardAd(Activity act, Map<String, String> info);
}
