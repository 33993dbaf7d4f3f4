/*
 * Connects the QuickSDK channel to the BaseSdk plugin interface. Requests such as init, login,
 * role reporting, payment, exit and privacy display are forwarded to the QuickSDK singletons.
 * Their outcomes come back later through notifiers and callbacks, which pass a JSON result to
 * callUnity under a MzfSdkFuncType. The notifiers are registered in the constructor, so they exist
 * before any request is made. Rewarded ads go through an AdHelper that is loaded by class name on
 * first use and then kept in a field, and activity lifecycle events and results are relayed to the
 * QuickSDK Sdk instance.
 */
package com.soltavio.plugin.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.soltavio.entity.OrderInfo;
import com.soltavio.entity.RoleInfo;
import com.soltavio.mzfunityplugin.SdkConstants.MzfChannelType;
import com.soltavio.mzfunityplugin.SdkConstants.MzfSdkFuncType;
import com.soltavio.sdk.BaseSdk;
import com.soltavio.sdk.ad.AdHelper;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QkChannel extends BaseSdk {


    /**
     * Set true only by the init success notifier; elsewhere it is only written to the log.
     */
    private boolean isInit = false;
    /**
     * Created lazily by showAd on the UI thread and reused for later ads; it stays null until a
     * load succeeds.
     */
    private AdHelper mAd;

    /**
     * Registering the notifiers here means the results of init() and of every later call already
     * have a listener that reaches callUnity.
     */
    public QkChannel() {
        setQkListener();
    }

    /**
     * Result codes used by the notifiers: 1000 or an empty success message for success, -1 for
     * failure, -2 for a cancelled login and 0 for a cancelled payment.
     */
    private void setQkListener() {
        QuickSDK quickSdk = QuickSDK.getInstance();
        quickSdk.setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                isInit = true;
                callUnity(MzfSdkFuncType.Inited, buildEmptySuccessMsg());
            }

            @Override
            public void onFailed(String msg, String trace) {
                callUnity(MzfSdkFuncType.Inited, buildError(-1, msg));
            }
        });
        quickSdk.setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                callUnity(MzfSdkFuncType.Logined, userToStr(userInfo));
            }

            @Override
            public void onCancel() {
                callUnity(MzfSdkFuncType.Logined,buildError(-2,"login cancle"));
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.i("Mzf","login fail:" + msg +trace);
                // Both the message and the trace are sent, joined by "---", while the other
                // failure handlers send only msg.
                callUnity(MzfSdkFuncType.Logined,buildError(-1,msg + "---" + trace ));
            }
        });

        quickSdk.setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                callUnity(MzfSdkFuncType.Logout,buildEmptySuccessMsg());
            }

            @Override
            public void onFailed(String msg, String trace) {
                callUnity(MzfSdkFuncType.Logout,buildError(-1,msg));
            }
        });

        quickSdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                callUnity(MzfSdkFuncType.ChangeAccount,userToStr(userInfo));

            }

            // A cancelled or failed account switch sends nothing back to the caller.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String msg, String trace) {

            }
        });
        quickSdk.setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                // The result JSON is built by plain text substitution, and its cp_order_id lets
                // the caller match the result to the order it passed to pay.
                String json = String.format(Locale.CHINESE, "{\"cp_order_id\":\"%s\",\"sdk_orderid\":\"%s\"}",cpOrderId,sdkOrderId);
                callUnity(MzfSdkFuncType.Payed, buildJSonInfo(1000, "success", json));
            }

            @Override
            public void onCancel(String cpOrderId) {
                String json = String.format(Locale.CHINESE, "{\"cp_order_id\":\"%s\"}",cpOrderId);
                // A cancel uses code 0 and an empty message, and only a success adds sdk_orderid.
                callUnity(MzfSdkFuncType.Payed, buildJSonInfo(0, "", json));
            }

            @Override
            public void onFailed(String cpOrderId, String msg, String trace) {
                String json = String.format(Locale.CHINESE, "{\"cp_order_id\":\"%s\"}",cpOrderId);
                callUnity(MzfSdkFuncType.Payed, buildJSonInfo(-1, msg, json));
            }
        });
        quickSdk.setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                callUnity(MzfSdkFuncType.AppExit,buildEmptySuccessMsg());
            }

            // An exit failure produces no AppExit message.
            @Override
            public void onFailed(String msg, String trace) {

            }
        });

    }

    /**
     * Splits the token into pieces of ceil(len / 5) characters, filling four slots, and sends only
     * the first piece with the uid as a Logined message. For a 12-character token, baseLen is
     * ceil(12 / 5.0) = 3, which gives the pieces [0,3), [3,6), [6,9) and [9,12), and Logined
     * carries token[0,3).
     */
    private void callbackLogin(UserInfo userInfo) {
        JSONObject msgInfo = new JSONObject();
        JSONObject dataJs = new JSONObject();
        try {
            msgInfo.put("code", 1000);
            msgInfo.put("msg", "success");
            dataJs.put("uid", userInfo.getUID());
            int maxlen = 5;
            // token 拆分为多段，只回调第一段
            String token = userInfo.getToken();
            int len = token.length();
            int baseLen = (int)Math.ceil(len / ((double)maxlen));
            String[] tokenArray = new String[maxlen -1];
            for (int i = 0; i < tokenArray.length; i++) {
                int start = i * baseLen;
                int end = Math.min(start + baseLen,len);
                tokenArray[i] = token.substring(start,end);
                if(i == 0) {
                    dataJs.put("token", token.substring(start,end));
                    msgInfo.put("data",dataJs.toString());
                    callUnity(MzfSdkFuncType.Logined, msgInfo.toString());
                }
            }

            for (int i = 0; i < tokenArray.length; i++) {
                dataJs.put("token", tokenArray[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callUnity(MzfSdkFuncType.Logined,buildError(-1,"login json parse error"));
            return;
        }
    }

    /**
     * Result is code 1000 and msg "success", with data holding the Base64 of {"uid","token"}
     * rather than a nested object, so receivers must decode data first. Base64.DEFAULT wraps
     * lines, so the encoded text can contain newlines. On a JSON error the string "{}" is
     * returned, which has no code field.
     */
    private String userToStr(UserInfo userInfo) {
        JSONObject msgInfo = new JSONObject();
        JSONObject dataJs = new JSONObject();
        try {
            msgInfo.put("code", 1000);
            msgInfo.put("msg", "success");
            dataJs.put("uid", userInfo.getUID());
            dataJs.put("token", userInfo.getToken());
            String base64 = Base64.encodeToString(dataJs.toString().getBytes(Charset.defaultCharset()),Base64.DEFAULT);
            msgInfo.put("data",base64);

            return msgInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }
    }
    @Override
    protected int currentChannelType() {
        return MzfChannelType.App_Android_qk;
    }

    @Override
    public void init(Activity act, String data) {
        Log.i("mzf","is init:" + isInit);
        try {
            // data must be a JSON object with the string fields productCode and productKey; a
            // missing field or malformed text reports -1 under Inited with the raw data in the
            // message. Success is reported later by the InitNotifier, not here.
            JSONObject initJson = new JSONObject(data);
            String prodCode = initJson.getString("productCode");
            String prodKey = initJson.getString("productKey");
            Sdk.getInstance().init(act, prodCode, prodKey);
        } catch (JSONException e) {
            e.printStackTrace();
            callUnity(MzfSdkFuncType.Inited,buildError(-1,"初始化参数解析失败:"+data + ",需要jsonobject 格式带productCode，productKey字段"));
        }
    }

    @Override
    public void login(Activity act) {
        // Login is attempted even when isInit is false; the flag is only logged.
        Log.i("mzf","is init:" + isInit);
        User.getInstance().login(act);
    }

    @Override
    public void logout(Activity act) {
        User.getInstance().logout(act);
    }

    @Override
    public void reportRole(Activity act, RoleInfo roleInfo) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(roleInfo.serverId);
        gameRoleInfo.setServerName(roleInfo.serverName);
        gameRoleInfo.setGameRoleName(roleInfo.roleName);
        gameRoleInfo.setGameRoleID(roleInfo.gameRoleID);
        gameRoleInfo.setGameBalance(roleInfo.balance);
        gameRoleInfo.setVipLevel(roleInfo.vipLevel);
        gameRoleInfo.setGameUserLevel(roleInfo.roleLevel);
        gameRoleInfo.setPartyName(roleInfo.partyName);
        gameRoleInfo.setRoleCreateTime(roleInfo.roleCreateTime);
        gameRoleInfo.setPartyId(roleInfo.partyId);
        // Only the exact string "1" maps to 男; any other value, including null, gives 女.
        gameRoleInfo.setGameRoleGender("1".equals(roleInfo.sex) ? "男" : "女");
        gameRoleInfo.setGameRolePower(roleInfo.power);
        gameRoleInfo.setPartyRoleId(roleInfo.partyRoleId);
        gameRoleInfo.setPartyRoleName(roleInfo.partyRoleName);
        gameRoleInfo.setProfessionId(roleInfo.professionId);
        gameRoleInfo.setProfession(roleInfo.profession);
        // 好友列表固定为：无
        gameRoleInfo.setFriendlist("无");
        // The last argument is true only when roleChannel is 0.
        User.getInstance().setGameRoleInfo(act, gameRoleInfo,roleInfo.roleChannel == 0 );
    }

    @Override
    public void pay(Activity act, OrderInfo order, RoleInfo roleInfo) {
        // 支付金额，单位元
        double amount = order.amount * 0.01;
        // Only part of the role fields is sent with a payment, while reportRole copies all of
        // them.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(roleInfo.serverId);
        gameRoleInfo.setServerName(roleInfo.serverName);
        gameRoleInfo.setGameRoleName(roleInfo.roleName);
        // 游戏角色id
        gameRoleInfo.setGameRoleID(roleInfo.gameRoleID);
        gameRoleInfo.setRoleCreateTime(roleInfo.roleCreateTime);
        // 游戏角色等级
        gameRoleInfo.setGameUserLevel(roleInfo.roleLevel);
        // 角色VIP等级
        gameRoleInfo.setVipLevel(roleInfo.vipLevel);
        // 角色余额（游戏币）
        gameRoleInfo.setGameBalance(roleInfo.balance);
        // 工会或帮派名称
        gameRoleInfo.setPartyName(roleInfo.partyName);

        com.quicksdk.entity.OrderInfo orderInfo = new com.quicksdk.entity.OrderInfo();
        orderInfo.setCpOrderID(order.cpOrderID);
        orderInfo.setGoodsName(order.goodsName);
        // 购买商品的数量
        orderInfo.setCount(order.count);
        // 商品总金额
        orderInfo.setAmount(amount);
        // 商品id
        orderInfo.setGoodsID(order.goodsID);
        // 商品信息描述
        orderInfo.setGoodsDesc(order.goodsDesc);
        // 商品的单价，单位元
        orderInfo.setPrice(order.price * 0.01);
        // 游戏扩展字段
        orderInfo.setExtrasParams(order.extrasParams);

        // The outcome arrives later through the PayNotifier set in the constructor.
        Payment.getInstance().pay(act, orderInfo, gameRoleInfo);
    }

    @Override
    public void appExit(Activity act) {
        // When the channel shows its own exit dialog, exit is called directly. Otherwise a local
        // confirmation dialog is shown, where only the positive button exits and cancel just
        // dismisses it. In both cases the AppExit message comes from the ExitNotifier.
        if(QuickSDK.getInstance().isShowExitDialog()) {
            Log.i("Mzf","quick exit");
            Sdk.getInstance().exit(act);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", (dialog, which) -> Sdk.getInstance().exit(act)).setNegativeButton("取消", null).show();
    }

    @Override
    public void showAd(Activity act, int adType, String extra) {
        // All ad work runs on the UI thread, which also keeps the lazy creation of mAd on one
        // thread.
        act.runOnUiThread(() -> {
            if (mAd == null) {
                try {
                    // The helper is loaded by name, so the channel still runs when that class is
                    // absent. If loading fails, -1000 is reported and mAd stays null, so the next
                    // call tries again.
                    mAd = (AdHelper) Class.forName("com.soltavio.plugin.channel.GdtAdHelper").newInstance();
                    // Ad events are forwarded with the helper's own code, message and JSON.
                    mAd.setAdListener((code,msg,json) -> {
                        callUnity(MzfSdkFuncType.AD, buildJSonInfo(code, msg, json));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    callUnity(MzfSdkFuncType.AD,buildError(-1000,"广告组件加载失败"));
                    return;
                }
            }
            JSONObject jsonExtra;
            String gdtAppId = "";
            String adUnitId = "";
            try {
                // extra must be a JSON object with the strings gdt_app_id and ad_unit_id;
                // otherwise -1001 is reported and no ad is shown.
                jsonExtra = new JSONObject(extra);
                gdtAppId = jsonExtra.getString("gdt_app_id");
                adUnitId = jsonExtra.getString("ad_unit_id");
            } catch (JSONException e) {
                e.printStackTrace();
                callUnity(MzfSdkFuncType.AD, buildError(-1001,"adInfo解析失败"));
                return;
            }
            final Map<String,String> extraInfo = new HashMap<>();
            extraInfo.put("ad_unit_id", adUnitId);
            extraInfo.put("gdt_app_id", gdtAppId);
            // On first use the helper is initialized with autoshow set to "1" and this call
            // returns without calling showRewardAd; later calls show the rewarded ad directly.
            if(!mAd.isInit()) {
                extraInfo.put("autoshow", "1");
                mAd.init(act, extraInfo);
                return;
            }
            mAd.showRewardAd(act, extraInfo);
        });
    }

    @Override
    public void callFunc(Activity act, int func, String extra) {
        // Only QkShowPrivace is handled; any other func value is ignored without a reply.
        if(func == MzfSdkFuncType.QkShowPrivace) {
            act.runOnUiThread(()->{
                showPrivacy(act);
            });
        }
    }

    private void showPrivacy(Activity act) {
        // Success sends an empty success message and failure sends -1, both under QkShowPrivace.
        Sdk.getInstance().showPrivace(act, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                callUnity(MzfSdkFuncType.QkShowPrivace, buildEmptySuccessMsg());
            }

            @Override
            public void onFailed(Object... objects) {
                callUnity(MzfSdkFuncType.QkShowPrivace, buildError(-1, "用户取消授权"));
            }
        });
    }

    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        // Each lifecycle hook relays to the QuickSDK Sdk; savedInstanceState is not passed on.
        Sdk.getInstance().onCreate(act);
    }

    @Override
    public void onStart(Activity act) {
        Sdk.getInstance().onStart(act);
    }

    @Override
    public void onRestart(Activity act) {
        Sdk.getInstance().onRestart(act);
    }

    @Override
    public void onResume(Activity act) {
        Sdk.getInstance().onResume(act);
    }
    @Override
    public void onPause(Activity act) {
        Sdk.getInstance().onPause(act);
    }
    @Override
    public void onStop(Activity act) {
        Sdk.getInstance().onStop(act);
    }
    @Override
    public void onDestroy(Activity act) {
        Sdk.getInstance().onDestroy(act);
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(act, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        // The Activity argument is not passed on here.
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
