package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Stand-in for Tencent's GDT ad SDK (served by no registry): what a reward video reports.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onReward(Map<String, Object> map);

    void onADClose();

    void onError(AdError adError);
}
