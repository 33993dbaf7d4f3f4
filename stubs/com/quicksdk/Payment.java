package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's Payment (QuickSDK is served by no registry, its billing is not rebuilt):
 * every order is left unpaid, unless a test's own call to setPaid(true) lets it pay.
 */
public class Payment {

    private static final Payment INSTANCE = new Payment();

    private boolean paid = false;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Reports at once without any payment screen, unlike QuickSDK, which opens the channel's
     * payment page.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.cpOrderID, orderInfo.extrasParams);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "未支付", orderInfo.extrasParams);
        }
    }
}
