/*
 * Holds the game's callback and formats results for it. A channel subclass overrides the hooks it
 * needs, builds its reply with one of the JSON formatters and passes it to callUnity with a call
 * type. callUnity adds the channel type and forwards both to the ICallUnity registered by
 * addUnityCall. addUnityCall must therefore run before any result the game should see.
 */
package com.soltavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.soltavio.entity.OrderInfo;
import com.soltavio.entity.RoleInfo;
import com.soltavio.mzfunityplugin.SdkConstants.MzfChannelType;

import java.lang.ref.SoftReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every hook is an empty no-op here, so a subclass overrides only those its channel needs.
 */
public class BaseSdk implements IMzfUnionSdk {
    /**
     * Null until addUnityCall runs, so results sent before then are only logged.
     */
    protected SoftReference<ICallUnity> mCall;

    public BaseSdk() {
        mCall = null;
    }

    @Override
    public void addUnityCall(ICallUnity call) {
        // The callback is held softly, so under memory pressure it can be cleared if nothing else
        // references it; a later call replaces the earlier one.
        mCall = new SoftReference<>(call);
    }

    protected String buildError(int code, String message) {
        return buildInfo(code, message, null);
    }

    protected String buildInfo(int code, String message, String data) {
        if(data == null || data.length() == 0)
            data = "{}";
        // Message and data go in as quoted JSON strings, so data arrives as JSON string text; with
        // null data this gives {"code":1000,"msg":"success","data":"{}"}.
        return String.format(Locale.CHINESE, "{\"code\":%d,\"msg\":%s,\"data\":%s}", code, JSONObject.quote(message), JSONObject.quote(data));
    }

    /**
     * Gives the same three fields as buildInfo, but JSONObject does the escaping. For data {"a":1}
     * the data value is the string text of that object, not a nested object.
     */
    protected String buildJSonInfo(int code, String message, String data) {
        if(data == null || data.length() == 0)
            data = "{}";
        JSONObject res = new JSONObject();
        try{
            res.put("code",code);
            res.put("msg",message);
            // data is stored as a string value, so JSONObject escapes it instead of nesting it as
            // an object.
            res.put("data", data);
        }catch (JSONException e){
            e.printStackTrace();
            // Falls back to the plain formatter with -1000, the error counterpart of the 1000
            // success code.
            return buildError(-1000, "json parse error");
        }
        return res.toString();
    }

    protected String buildEmptySuccessMsg() {
        return buildInfo(1000, "success", null);
    }

    /**
     * 当前sdk的渠道类型
     */
    protected int currentChannelType() {
        // Sent with every callUnity result; subclasses override it to report their own channel.
        return MzfChannelType.App_Android_Overseas_qk;
    }

    /**
     * 退出唤起游戏的activity
     */
    @Override
    public void appExit(Activity activity) {
        // Finishes only the given activity; finish does not end the process.
        activity.finish();
    }

    /**
     * 呼叫游戏
     * @param callType 回调类型
     * @param msg 回调的内容，如果执行错误则为错误原因
     */
    protected void callUnity(int callType, String msg) {
        // The log shows whether a callback was ever registered, not whether it is still reachable.
        Log.i("Mzf", "call unity:" + callType + "---" + msg +"---" + (mCall != null));
        // Once the callback is gone, the result is only logged and never delivered.
        if(mCall != null && mCall.get() != null) {
            // The channel type is read at each call, so a subclass override of currentChannelType
            // applies to every result.
            mCall.get().callUnity(callType, currentChannelType(), msg);
        }
    }

    /**
     * Ignores code and data here; a channel that does not override it sends the game no reply.
     */
    @Override
    public void callFunc(Activity activity, int code, String data) {

    }

    /**
     * Left as is, a pay request never reaches callUnity, so the game gets no result for it.
     */
    @Override
    public void pay(Activity activity, OrderInfo info, RoleInfo role) {

    }

    @Override
    public void init(Activity activity, String data) {

    }

    @Override
    public void login(Activity activity) {

    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onCreate(Activity activity, Bundle data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void showAd(Activity activity, int type, String pos) {

    }

    @Override
    public void reportRole(Activity activity, RoleInfo info) {

    }
}
