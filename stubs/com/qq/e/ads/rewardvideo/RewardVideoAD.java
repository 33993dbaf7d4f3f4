package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * Stand-in for Tencent's GDT ad SDK (an ad service, served by no registry, not rebuilt): a reward
 * video that loads at once and, when shown, grants the reward and closes. An empty posId fails.
 */
public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * GDT's loadAD returns at once and reports onADLoad or onError later, after a network request.
     */
    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            listener.onError(new AdError("posId is empty"));
            return;
        }
        listener.onADLoad();
    }

    public void showAD(Activity activity) {
        listener.onReward(Collections.singletonMap("transId", (Object) posId));
        listener.onADClose();
    }
}
