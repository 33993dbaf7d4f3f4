/*
 * First-run consent screen that stands in front of the game activity named in the manifest
 * metadata. Consent is stored in the mzf_pri_config preferences as isshow_pri = 1000; once it is
 * stored, onCreate skips the layout and goes straight on. Two clickable ranges in the notice open
 * the privacy and user agreement links from string resources, and cancel only finishes.
 */
package com.soltavio.plugin.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animations, so passing through this screen shows no transition.
        overridePendingTransition(0, 0);

        //读取是否显示隐私
        SharedPreferences sp = getSharedPreferences("mzf_pri_config", Context.MODE_PRIVATE);
        int isShowPri = sp.getInt("isshow_pri", 0);

        // Only the exact value 1000 counts as accepted; the default 0 or any other number shows
        // the notice again.
        if (isShowPri == 1000) {
            jump();
            return;
        }

        setContentView(findId("activity_privacy", "layout"));
        findViewById(findId("mzf_confirm", "id")).setOnClickListener((v -> {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("isshow_pri", 1000);
            // apply writes in the background, and jump runs right away without waiting for the
            // write.
            editor.apply();
            jump();
        }));
        findViewById(findId("mzf_cancle", "id")).setOnClickListener((v -> {
            // Cancel saves nothing, so the notice appears again on the next launch.
            finish();
        }));

        String privacy = getString(findId("mzf_privacy", "string"));
        String userPrivacy = getString(findId("mzf_user_privacy", "string"));

        TextView textView = findViewById(findId("mzf_privace_content", "id"));
        SpannableString spannableString = new SpannableString("亲爱的玩家，我们非常重视您的个人信息和隐私保护，在您进入游戏之前，请您务必仔细阅读【隐私协议】和【用户协议】，并请点击'同意'开始使用我们的服务，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The mzf_privacy string resource is opened as a URI by whatever app handles
                // ACTION_VIEW.
                Uri uri = Uri.parse(privacy);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(userPrivacy);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }, 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight hides the tap colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

    }

    private void jump() {
        String className = getMetaInfo();
        // With no metadata entry this only logs, so the user stays on this screen with nothing
        // started.
        if (className == null) {
            Log.e("mzf", "the meta info MZF_GAME_ACTIVITY_NAME is empty");
            return;
        }
        try {
            Class<?> aClass = Class.forName(className);
            Intent intent = new Intent(PrivacyActivity.this, aClass);
            intent.putExtras(getIntent());
            // NEW_TASK with CLEAR_TASK removes this screen and every other activity in the task,
            // so Back from the game cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } catch (ClassNotFoundException e) {
            // A metadata name with no matching class ends in an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }


    private int findId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * Returns null when the package lookup fails, when there is no metadata bundle, or when
     * MZF_GAME_ACTIVITY_NAME is absent.
     */
    private String getMetaInfo() {
        PackageManager pm = getPackageManager();
        String result = null;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                result = bundle.getString("MZF_GAME_ACTIVITY_NAME");
                Log.d("mzf", "Value: " + result);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back still finishes the screen as usual, but with no exit animation.
        overridePendingTransition(0, 0);
    }

}
