package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's User (QuickSDK is served by no registry, its sign-in is not rebuilt):
 * login signs in a new user at once, logout succeeds, and the last role reported is kept in
 * {@link #roleInfo} and {@link #createRole}.
 */
public class User {

    private static final User INSTANCE = new User();

    public GameRoleInfo roleInfo;
    public boolean createRole;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        roleInfo = info;
        createRole = isCreateRole;
    }
}
