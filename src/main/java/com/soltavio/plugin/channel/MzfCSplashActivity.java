package com.soltavio.plugin.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

/**
 * Shows the unity_static_splash drawable for 1500 ms, then opens SplashActivity1 with the launch
 * extras and finishes. Leaving the screen earlier opens nothing.
 */
public class MzfCSplashActivity extends Activity {
    private ImageView img;
    private Runnable next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(findId("activity_mzfcsplash", "layout"));
        img = findViewById(findId("mzf_splash_img", "id"));
        int id = (findId("unity_static_splash", "drawable"));
        // getIdentifier returns 0 for a missing drawable. The image is then skipped and
        // SplashActivity1 opens at once.
        if (id <= 0) {
            Log.e("Mzf", "没有找到闪屏图unity_static_splash");
            startActivity(new Intent(this, SplashActivity1.class).putExtras(getIntent()));
            finish();
            return;
        }

        img.setImageResource(id);
        next = () -> {
            startActivity(new Intent(MzfCSplashActivity.this, SplashActivity1.class).putExtras(getIntent()));
            finish();
        };
        img.postDelayed(next, 1500);
    }

    @Override
    protected void onDestroy() {
        // A player who leaves during the delay does not get the game opened behind them.
        if (next != null) img.removeCallbacks(next);
        super.onDestroy();
    }

    private int findId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }
}
