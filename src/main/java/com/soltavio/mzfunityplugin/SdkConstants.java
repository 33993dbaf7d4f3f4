/*
 * Shared log tag and two groups of integer codes, one naming SDK events such as init, login,
 * payment and exit, the other naming channel package types.
 */
package com.soltavio.mzfunityplugin;

public interface SdkConstants {

    String TAG = "MzfUnion";

    /**
     * Codes run from 0 to 9, one per event; each value must stay unique within the group.
     */
    interface MzfSdkFuncType {
        int Inited = 0;//初始化完成
        int Logined = 1; //登录完成
        int Logout = 2;//登出
        int Payed = 3; //支付完成
        int AD = 4;//广告回调
        int AppExit = 5;//退出游戏
        int QkShowPrivace = 6;//qk显示privace界面
        int SaveImg = 7;//保存图片
        int BindUser = 8; //绑定用户
        int ChangeAccount = 9; //换账号
    }

    interface MzfChannelType {
        int Default = 0;
        int App_Android_Overseas_qk = 1;//海外qk
        int App_Ios_Overseas_qk = 2;//海外ios渠道包
        int App_Android_qk = 3;//国内android渠道包
        int App_Andorid_rx = 4;
        int App_Ios_rx = 5;

    }
}
