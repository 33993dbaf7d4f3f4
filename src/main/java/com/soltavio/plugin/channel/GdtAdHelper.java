/*
 * Initialises GDT with the app id from info, then for each request builds a RewardVideoAD whose
 * listener shows the video as soon as it loads and turns its events into AdListener results. init
 * sets the ready flag before any autoshow. setAdListener must have run before any ad does, since
 * every result goes straight to mListener.
 */
package com.soltavio.plugin.channel;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.soltavio.sdk.ad.AdHelper;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reward ads through Tencent's GDT SDK. QkChannel loads it by name, so a game without the ad
 * component still runs. Every result reaches the listener with json {"ad_unit_id": ...}: 1000 when
 * the reward is earned, -2 when closed without it, -1 on an SDK error.
 */
public class GdtAdHelper implements AdHelper {

    private AdListener mListener;
    private boolean mInit = false;

    @Override
    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isInit() {
        return mInit;
    }

    @Override
    public void init(Activity act, Map<String, String> info) {
        GDTAdSdk.init(act, info.get("gdt_app_id"));
        mInit = true;
        if ("1".equals(info.get("autoshow"))) {
            showRewardAd(act, info);
        }
    }

    @Override
    public void showRewardAd(Activity act, Map<String, String> info) {
        String posId = info.get("ad_unit_id");
        // json is built once per request, so every result of this ad carries the same ad_unit_id.
        String json = new JSONObject(Collections.singletonMap("ad_unit_id", posId)).toString();
        // One-element arrays let the anonymous listener reach the ad, which is assigned only after
        // the listener is built, and change the flag, because captured locals must be effectively
        // final.
        RewardVideoAD[] ad = new RewardVideoAD[1];
        boolean[] rewarded = {false};
        ad[0] = new RewardVideoAD(act, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // 加载完成即展示
                ad[0].showAD(act);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded[0] = true;
                mListener.onAdResult(1000, "success", json);
            }

            @Override
            public void onADClose() {
                // The flag keeps a close that follows the reward from sending -2 after 1000.
                if (!rewarded[0]) {
                    mListener.onAdResult(-2, "ad closed", json);
                }
            }

            @Override
            public void onError(AdError adError) {
                mListener.onAdResult(-1, adError.getErrorMsg(), json);
            }
        });
        ad[0].loadAD();
    }
}
