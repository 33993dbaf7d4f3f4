/*
 * Drives MzfProxyUnityActivity through the public methods Unity calls and checks the messages
 * recorded in UnityPlayer.sent. setUp clears that record and the SDK user's role info, builds a
 * set-up activity and names GameRoot as the receiver. tearDown resets Payment's paid flag, because
 * these singletons outlive one test. last drains the main looper and splits the newest message
 * into call type, channel and JSON; user decodes the Base64 user data inside it.
 */
package com.soltavio.mzfunityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Base64;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's calls, made on MzfProxyUnityActivity as Unity makes them, and what reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class MzfProxyUnityActivityTest {

    private static final String ORDER = "{\"goodsID\":\"g1\",\"goodsName\":\"60元宝\",\"cpOrderID\":\"cp-1\",\"count\":1,"
            + "\"amount\":600,\"price\":600,\"goodsDesc\":\"d\",\"currency\":\"CNY\",\"extrasParams\":\"\",\"callbackUrl\":\"\"}";
    /**
     * ad_info is itself JSON carried as a string, hence the double escaping; %s takes the ad unit
     * id.
     */
    private static final String AD = "{\"type\":1,\"ad_info\":\"{\\\"gdt_app_id\\\":\\\"app\\\",\\\"ad_unit_id\\\":\\\"%s\\\"}\"}";

    private MzfProxyUnityActivity activity;

    @Before
    public void setUp() {
        UnityPlayer.sent.clear();
        User.getInstance().roleInfo = null;
        activity = Robolectric.buildActivity(MzfProxyUnityActivity.class).setup().get();
        // Without this call results are dropped, as the last test shows.
        activity.setUnityMzfCall("GameRoot");
    }

    @After
    public void tearDown() {
        Payment.getInstance().setPaid(false);
    }

    /** The last message to Unity: its call type, channel 3 (QkChannel, named by mzf_plugin) and json. */
    private JSONObject last(int callType) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UnityPlayer.sent.isEmpty());
        String line = UnityPlayer.sent.get(UnityPlayer.sent.size() - 1);
        String prefix = "GameRoot.onMzfSdkCallback: ";
        assertTrue(line, line.startsWith(prefix));
        // Pattern.quote is needed because split takes a regex and the separator contains |; limit
        // 3 leaves any later separator inside the JSON part.
        String[] parts = line.substring(prefix.length()).split(Pattern.quote("_|Il_&"), 3);
        assertEquals(callType + "", parts[0]);
        assertEquals("3", parts[1]);
        return new JSONObject(parts[2]);
    }

    private JSONObject user(JSONObject msg) throws Exception {
        // data holds Base64 text of a JSON user object with uid and token.
        return new JSONObject(new String(Base64.decode(msg.getString("data"), Base64.DEFAULT)));
    }

    @Test
    public void initSucceedsAndBadJsonFails() throws Exception {
        activity.mzfInit("{\"productCode\":\"c\",\"productKey\":\"k\"}");
        assertEquals(1000, last(0).getInt("code"));
        activity.mzfInit("{\"productCode\":\"c\"}");
        assertEquals(-1, last(0).getInt("code"));
    }

    @Test
    public void loginSendsUidAndToken() throws Exception {
        activity.mzfLogin();
        JSONObject msg = last(1);
        assertEquals(1000, msg.getInt("code"));
        assertFalse(user(msg).getString("uid").isEmpty());
        assertFalse(user(msg).getString("token").isEmpty());
    }

    @Test
    public void logout() throws Exception {
        activity.mzfLogout();
        assertEquals(1000, last(2).getInt("code"));
    }

    @Test
    public void reportRoleReachesTheSdkOnlyWithRoleChannel() {
        activity.mzfReportRole("{\"serverId\":\"s1\",\"roleName\":\"玩家\",\"sex\":\"2\",\"roleChannel\":1}");
        GameRoleInfo info = User.getInstance().roleInfo;
        assertEquals("s1", info.serverID);
        assertEquals("玩家", info.gameRoleName);
        // Sex "2" must arrive as the asserted gender text, and vipLevel, absent from the input, as
        // "1", the RoleInfo default.
        assertEquals("女", info.gameRoleGender);
        assertEquals("1", info.vipLevel);
        // roleChannel 1 leaves createRole false; the report with roleChannel 0 below sets it true.
        assertFalse(User.getInstance().createRole);
        activity.mzfReportRole("{\"roleChannel\":0}");
        assertTrue(User.getInstance().createRole);

        // A role without roleChannel fails to parse, so nothing reaches User and roleInfo stays
        // null.
        User.getInstance().roleInfo = null;
        activity.mzfReportRole("{\"serverId\":\"s1\"}");
        assertNull(User.getInstance().roleInfo);
    }

    @Test
    public void payIsUnpaidUnlessTheSdkPays() throws Exception {
        String pay = "{\"order_info\":" + ORDER + ",\"game_info\":{\"roleChannel\":1}}";
        // With the paid flag at its default the result is -1, and it still carries the game's cp
        // order id.
        activity.mzfPay(pay);
        JSONObject msg = last(3);
        assertEquals(-1, msg.getInt("code"));
        assertEquals("cp-1", new JSONObject(msg.getString("data")).getString("cp_order_id"));

        // With the flag set, Payment reports success with a random UUID, and sdk_orderid must be
        // non-empty.
        Payment.getInstance().setPaid(true);
        activity.mzfPay(pay);
        msg = last(3);
        assertEquals(1000, msg.getInt("code"));
        JSONObject data = new JSONObject(msg.getString("data"));
        assertEquals("cp-1", data.getString("cp_order_id"));
        assertFalse(data.getString("sdk_orderid").isEmpty());

        UnityPlayer.sent.clear();
        // An order missing a required key, or a request without game_info, must send nothing at
        // all.
        activity.mzfPay(pay.replace("\"currency\":\"CNY\",", ""));
        activity.mzfPay("{\"order_info\":" + ORDER + "}");
        assertTrue(UnityPlayer.sent.isEmpty());
    }

    @Test
    public void rewardAdInitialisesThenShows() throws Exception {
        // Both requests must succeed, and each must report its own ad_unit_id, so the second show
        // may not reuse the result of unit1.
        activity.mzfShowAd(String.format(AD, "unit1"));
        JSONObject msg = last(4);
        assertEquals(1000, msg.getInt("code"));
        assertEquals("unit1", new JSONObject(msg.getString("data")).getString("ad_unit_id"));
        activity.mzfShowAd(String.format(AD, "unit2"));
        assertEquals("unit2", new JSONObject(last(4).getString("data")).getString("ad_unit_id"));
    }

    @Test
    public void rewardAdErrors() throws Exception {
        // ad_info lacking both ids must give -1001. An empty unit id instead reaches
        // RewardVideoAD, whose loadAD calls onError, which GdtAdHelper reports as -1.
        activity.mzfShowAd("{\"type\":1,\"ad_info\":\"{}\"}");
        assertEquals(-1001, last(4).getInt("code"));
        activity.mzfShowAd(String.format(AD, ""));
        assertEquals(-1, last(4).getInt("code"));
    }

    @Test
    public void privacyPrompt() throws Exception {
        activity.callMzf("{\"func_type\":6,\"info\":\"\"}");
        assertEquals(1000, last(6).getInt("code"));
    }

    @Test
    public void backKeyExitsThroughTheDialog() throws Exception {
        // Back opens a confirmation dialog and sends nothing; only its positive button sends the
        // exit result on call type 5.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(UnityPlayer.sent.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1000, last(5).getInt("code"));
    }

    @Test
    public void accountSwitchSendsTheNewUser() throws Exception {
        // Fires the notifier the activity registered with QuickSDK, as the SDK would after a
        // switch; the new user must arrive on call type 9.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        JSONObject user = user(last(9));
        assertEquals("u2", user.getString("uid"));
        assertEquals("t2", user.getString("token"));
    }

    @Test
    public void resultsAreDroppedBeforeSetUnityMzfCall() {
        MzfProxyUnityActivity fresh = Robolectric.buildActivity(MzfProxyUnityActivity.class).setup().get();
        // A fresh activity never got setUnityMzfCall, so its logout result must not be recorded.
        fresh.mzfLogout();
        assertTrue(UnityPlayer.sent.isEmpty());
    }
}
