/*
 * Has no code of its own. Every method returns void, so an implementation answers the game through
 * the ICallUnity passed to addUnityCall, as BaseSdk does in callUnity.
 */
package com.soltavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltavio.entity.OrderInfo;
import com.soltavio.entity.RoleInfo;

/**
 * What MzfProxyUnityActivity calls on a channel SDK: the game's calls and its lifecycle events.
 */
public interface IMzfUnionSdk {

    void addUnityCall(ICallUnity call);

    void appExit(Activity activity);

    void callFunc(Activity activity, int code, String data);

    /**
     * Takes OrderInfo and RoleInfo that have already been parsed, unlike init, callFunc and
     * showAd, which take the game's raw string.
     */
    void pay(Activity activity, OrderInfo info, RoleInfo role);

    void init(Activity activity, String data);

    void login(Activity activity);

    void logout(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onCreate(Activity activity, Bundle data);

    void onNewIntent(Intent intent);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * BaseSdk ignores type and pos; only a subclass gives them meaning.
     */
    void showAd(Activity activity, int type, String pos);

    void reportRole(Activity activity, RoleInfo info);
}
