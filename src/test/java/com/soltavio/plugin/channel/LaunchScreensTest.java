/*
 * Follows the launch chain: PrivacyActivity, MzfCSplashActivity, SplashActivity1 and then whatever
 * activity SplashActivity1 opens. Each screen is built and set up, and its next started intent is
 * read from its shadow rather than launched. That intent then starts the next screen by hand. wait
 * advances the main looper's clock so delayed hand-offs fire. Consent is kept in the
 * mzf_pri_config preferences under isshow_pri.
 */
package com.soltavio.plugin.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavio.mzfunityplugin.MzfProxyUnityActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launch screens: consent, the static splash and the SDK splash, up to the game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so each call sees only later
     * starts.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Advances the paused main looper's clock by ms, running every task that falls due within it.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mzf_pri_config", Context.MODE_PRIVATE);
    }

    /**
     * Looks ids up by name at run time; getIdentifier returns 0 for an unknown name.
     */
    private int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void launcherLeadsThroughBothSplashesToTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrivacyActivity.class.getName(), launch.getComponent().getClassName());
        // The from extra is set here to check that every screen passes it on to the game activity.
        launch.putExtra("from", "launcher");

        PrivacyActivity privacy = start(PrivacyActivity.class, launch);
        privacy.findViewById(id(privacy, "mzf_confirm")).performClick();
        // Agreeing stores 1000 under isshow_pri, the value laterLaunchSkipsTheScreen pre-sets to
        // skip the screen.
        assertEquals(1000, prefs().getInt("isshow_pri", 0));
        assertTrue(privacy.isFinishing());
        Intent intent = next(privacy, MzfCSplashActivity.class);
        assertEquals("launcher", intent.getStringExtra("from"));

        MzfCSplashActivity splash = start(MzfCSplashActivity.class, intent);
        ImageView img = splash.findViewById(id(splash, "mzf_splash_img"));
        assertNotNull(img.getDrawable());
        // The splash must hand over between 1400 and 1500 ms: nothing at 1400, and SplashActivity1
        // after 100 more.
        wait(1400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(100);
        intent = next(splash, SplashActivity1.class);

        SplashActivity1 sdkSplash = start(SplashActivity1.class, intent);
        // After 1000 ms SplashActivity1 must have started the game activity, with from unchanged.
        wait(1000);
        intent = next(sdkSplash, MzfProxyUnityActivity.class);
        assertEquals("launcher", intent.getStringExtra("from"));
        assertNotNull(start(MzfProxyUnityActivity.class, intent));
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<MzfCSplashActivity> splash = Robolectric.buildActivity(MzfCSplashActivity.class, new Intent()).setup();
        // Back finishes the splash. After the activity is destroyed and 1500 ms have passed, no
        // delayed start may fire.
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        wait(1500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void privacyShowsTwoLinksAndTwoButtons() {
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent());
        TextView text = privacy.findViewById(id(privacy, "mzf_privace_content"));
        Spanned spanned = (Spanned) text.getText();
        // The consent text must carry exactly two ClickableSpans, over the two bracketed link
        // labels and in that order.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("【隐私协议】", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("【用户协议】", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        // Each link must open an ACTION_VIEW intent for its own page.
        links[0].onClick(text);
        Intent view = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy", view.getDataString());
        links[1].onClick(text);
        assertEquals("https://example.com/user", shadowOf(privacy).getNextStartedActivity().getDataString());
        assertEquals("同意", ((Button) privacy.findViewById(id(privacy, "mzf_confirm"))).getText().toString());
        assertEquals("不同意", ((Button) privacy.findViewById(id(privacy, "mzf_cancle"))).getText().toString());
    }

    @Test
    public void declineClosesAndTheScreenReturns() {
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent());
        // Declining finishes without opening anything and writes no consent, so the screen comes
        // back at the next launch.
        privacy.findViewById(id(privacy, "mzf_cancle")).performClick();
        assertTrue(privacy.isFinishing());
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertFalse(prefs().contains("isshow_pri"));
    }

    @Test
    public void laterLaunchSkipsTheScreen() {
        // commit writes synchronously, so the value is in place before PrivacyActivity is built.
        prefs().edit().putInt("isshow_pri", 1000).commit();
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent());
        assertTrue(privacy.isFinishing());
        next(privacy, MzfCSplashActivity.class);
    }

    @Test
    public void sdkSplashOpensTheActivityNamedInMetaData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Points MZF_UNITYGAME_ACTIVITY_NAME2 in the application meta-data at PrivacyActivity, so
        // the next intent shows SplashActivity1 opening the class that key names.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("MZF_UNITYGAME_ACTIVITY_NAME2", PrivacyActivity.class.getName());
        SplashActivity1 sdkSplash = start(SplashActivity1.class, new Intent().putExtra("from", "game"));
        wait(1000);
        Intent intent = next(sdkSplash, PrivacyActivity.class);
        assertEquals("game", intent.getStringExtra("from"));
        assertTrue(sdkSplash.isFinishing());
    }
}
