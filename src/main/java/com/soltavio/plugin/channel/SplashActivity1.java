/*
 * Splash screen with a black background. When the splash ends, it starts the activity class named
 * by the manifest meta-data key MZF_UNITYGAME_ACTIVITY_NAME2, or MzfProxyUnityActivity when that
 * key is unset. It copies the launching intent's extras to the new activity and then finishes
 * itself.
 */
package com.soltavio.plugin.channel;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import com.soltavio.mzfunityplugin.MzfProxyUnityActivity;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity1 extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        //闪屏页面结束

        // 优先跳转 meta-data 中配置的 Activity
        String targetClsStr = getMetaInfo();
        if(targetClsStr != null) {
            try {
                // If the named class cannot be found, the RuntimeException crashes the app rather
                // than falling back to the default activity.
                Class targetCls = Class.forName(targetClsStr);
                Intent mainIntent = new Intent(SplashActivity1.this, targetCls);
                mainIntent.putExtras(getIntent());
                // Starts the target in a fresh task and clears the splash's task; the fallback
                // path adds no flags.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SplashActivity1.this.startActivity(mainIntent);
                SplashActivity1.this.finish();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            Intent mainIntent = new Intent(SplashActivity1.this, MzfProxyUnityActivity.class);
            mainIntent.putExtras(getIntent());
            SplashActivity1.this.startActivity(mainIntent);
            SplashActivity1.this.finish();
        }
    }

    /**
     * Returns null when there is no meta-data, the key is missing or the package lookup fails.
     */
    private String getMetaInfo() {
        PackageManager packageManager = getPackageManager();
        String ret = null;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // 获取指定meta-data
                ret = info.metaData.getString("MZF_UNITYGAME_ACTIVITY_NAME2");
                Log.d("mzf","Value: " + ret);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }
}
