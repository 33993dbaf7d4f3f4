/*
 * Unity activity that passes game script calls to a channel SDK chosen at startup and sends SDK
 * events back to Unity. onCreate picks the IMzfUnionSdk implementation by class name, registers
 * this activity as its ICallUnity listener, and then each lifecycle event is forwarded to it.
 * Unity calls the mzf methods and callMzf with JSON strings, which are parsed and passed on; JSON
 * errors are only printed. Callbacks go to the game object set by setUnityMzfCall as one
 * separator-joined string.
 */
package com.soltavio.mzfunityplugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.soltavio.creator.MzfSimpleFactory;
import com.soltavio.entity.OrderInfo;
import com.soltavio.entity.RoleInfo;
import com.soltavio.sdk.ICallUnity;
import com.soltavio.sdk.IMzfUnionSdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MzfProxyUnityActivity extends UnityPlayerActivity implements ICallUnity {

    /**
     * Name of the Unity object that receives callbacks; it stays null until setUnityMzfCall runs,
     * and callUnity drops messages while it is null.
     */
    private String UNITY_GAME_OBJECT = null;
    /**
     * Joins the fields of every callback string, so the Unity side must split on this exact text.
     */
    private final String SEPARATOR = "_|Il_&";
    private IMzfUnionSdk sdkInstance;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPlugin has to run first, because every later line and every lifecycle override
        // dereferences sdkInstance.
        initPlugin();
        sdkInstance.addUnityCall(this);
        sdkInstance.onCreate(this, savedInstanceState);
    }

    /**
     * getIdentifier returns 0 when the mzf_plugin string is absent, hence the QkChannel fallback.
     * The value is a simple class name inside com.soltavio.plugin.channel.
     */
    private void initPlugin() {
        //从strings.xml的mzf_plugin读取渠道类名，没有则使用QkChannel
        int pluginID = getResources().getIdentifier("mzf_plugin", "string", getPackageName());
        if (pluginID > 0) {
            String path = getString(pluginID);
            sdkInstance = MzfSimpleFactory.createIns("com.soltavio.plugin.channel." + path);
        } else {
            sdkInstance = MzfSimpleFactory.createIns("com.soltavio.plugin.channel.QkChannel");
        }
    }

    public void mzfInit(final String json) {
        // runOnUiThread moves init and login onto the Android main thread; logout, role reports,
        // payments, ads and callMzf run on whichever thread calls them.
        runOnUiThread(() -> sdkInstance.init(MzfProxyUnityActivity.this, json));
    }

    public void mzfLogin() {
        runOnUiThread(() -> sdkInstance.login(MzfProxyUnityActivity.this));
    }

    public void mzfLogout() {
        sdkInstance.logout(MzfProxyUnityActivity.this);
    }

    /**
     * A malformed string or a missing roleChannel is printed, and nothing is reported to the SDK.
     */
    public void mzfReportRole(String roleJson) {
        //上报角色信息
        try {
            JSONObject jsonObject = new JSONObject(roleJson);
            RoleInfo roleInfo = RoleInfo.fromJson(jsonObject);
            sdkInstance.reportRole(MzfProxyUnityActivity.this, roleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with "order_info" and "game_info". A missing object, any missing order key
     * or a missing roleChannel aborts the payment before the SDK sees it.
     */
    public void mzfPay(String payJson) {
        try {
            JSONObject jsonObject = new JSONObject(payJson);
            //订单数据
            OrderInfo orderInfo = OrderInfo.fromJson(jsonObject.getJSONObject("order_info"));
            //角色数据
            RoleInfo roleInfo = RoleInfo.fromJson(jsonObject.getJSONObject("game_info"));
            sdkInstance.pay(MzfProxyUnityActivity.this, orderInfo, roleInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires an int "type" and a string "ad_info"; if either is missing, the exception is
     * printed and no ad call is made.
     */
    public void mzfShowAd(String json) {
        Log.i(SdkConstants.TAG, "unity call showad");
        try {
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.getInt("type");
            String info = jsonObject.getString("ad_info");
            sdkInstance.showAd(MzfProxyUnityActivity.this, type, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setUnityMzfCall(String gameObject) {
        this.UNITY_GAME_OBJECT = gameObject;
    }

    /**
     * "func_type" selects the SDK function and "info" is passed on as a string. The log line runs
     * only when parsing succeeds and the SDK call returns.
     */
    public void callMzf(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int callType = jsonObject.getInt("func_type");
            String info = jsonObject.getString("info");
            sdkInstance.callFunc(MzfProxyUnityActivity.this, callType, info);
            Log.i(SdkConstants.TAG, "call mzf" + json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds callType, SEPARATOR, channelType, SEPARATOR, msg, with a null or empty msg sent as
     * "no msg". For example, 3, 0, "" gives "3_|Il_&0_|Il_&no msg".
     */
    @Override
    public void callUnity(int callType, int channelType, String msg) {
        // Without a target object UnitySendMessage has nowhere to deliver, so the message is
        // logged as an error and dropped.
        if (UNITY_GAME_OBJECT == null) {
            Log.e(SdkConstants.TAG, "未设置监听！！");
            return;
        }
        StringBuilder obj = new StringBuilder();
        obj.append(callType).append(SEPARATOR);
        obj.append(channelType).append(SEPARATOR);
        if (msg == null || msg.length() == 0) {
            msg = "no msg";
        }
        obj.append(msg);
        Log.i(SdkConstants.TAG, "android call unity:" + obj.toString() + "----" + UNITY_GAME_OBJECT);
        // Delivered to the onMzfSdkCallback method on the named Unity object.
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, "onMzfSdkCallback", obj.toString());
    }

    /**
     * Back is handed to the SDK's appExit instead of super, so this override never finishes the
     * activity itself.
     */
    @Override
    public void onBackPressed() {
        sdkInstance.appExit(MzfProxyUnityActivity.this);
    }

    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then forwards the same event to the SDK.
        super.onStart();
        sdkInstance.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkInstance.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkInstance.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkInstance.onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkInstance.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkInstance.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkInstance.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkInstance.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded after super, with the arrays passed through unchanged.
        sdkInstance.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
