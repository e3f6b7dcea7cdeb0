/*
 * Stand-in for the outside platform SDK (sign-in, billing); written from its callers. Login answers
 * from setAccount, else fails with setLoginError's error; pay answers unpaid; logout reports through
 * the logout callback; public fields keep what it got, for tests.
 */
package com.lib.master.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.game.master.callback.MasterCallBack;
import com.game.master.callback.MasterQuitCallBack;
import com.game.master.contacts.MasterGameAction;
import com.game.master.entity.MasterConfig;
import com.game.master.entity.MasterErrorInfo;
import com.game.master.entity.pay.MasterCpPayInfo;
import com.game.master.entity.user.MasterGotUserInfo;
import com.game.master.entity.user.MasterPlatformSubUserInfo;

/**
 * One shared instance serves every caller, so an account, login error or recorded field set by one
 * caller stays for the next until it is changed. Login, pay, logout and quit call their callbacks
 * at once on the calling thread, before the method returns.
 */
public class MasterSDK2 {
    private static final String TAG = "MasterSDK2";
    private static final MasterSDK2 INSTANCE = new MasterSDK2();

    private MasterGotUserInfo account;
    private MasterErrorInfo loginError = new MasterErrorInfo(-1000100, "未登录账号");
    public MasterConfig config;
    public MasterCallBack<String> logoutCallback;
    public boolean platformQuitUI;
    public MasterGameAction lastAction;
    public MasterPlatformSubUserInfo lastSubUserInfo;
    public MasterCpPayInfo lastPayInfo;
    public String lastGiftCode;
    public int[] lastOnlineTime;
    public int destroyCount;
    public Configuration lastConfig;

    public static MasterSDK2 getInstance() { return INSTANCE; }

    /** A null userName clears the account. */
    public void setAccount(String userName, String token, int age) {
        account = userName == null ? null : new MasterGotUserInfo(userName, token, age);
    }

    public void setLoginError(int code, String msg) { loginError = new MasterErrorInfo(code, msg); }

    public void initApplication(Application app, MasterConfig config) { this.config = config; }

    public String getChannelName() { return "master_standin"; }

    public void setLogoutCallback(MasterCallBack<String> callback) { logoutCallback = callback; }

    public void login(Activity a, MasterCallBack<MasterGotUserInfo> callback) {
        if (account != null) callback.onSuccess(account);
        else callback.onFailed(loginError);
    }

    public void logout(Activity a) {
        if (logoutCallback != null) logoutCallback.onSuccess("logout");
    }

    public void doPayBySDK(Activity a, MasterCpPayInfo payInfo, MasterCallBack<Bundle> callback) {
        Log.i(TAG, "pay " + payInfo.productId);
        lastPayInfo = payInfo;
        callback.onFailed(new MasterErrorInfo(-1000200, "未支付"));
    }

    public void submitUserInfo(Activity a, MasterGameAction action, MasterPlatformSubUserInfo info) {
        Log.i(TAG, "submitUserInfo " + action);
        lastAction = action;
        lastSubUserInfo = info;
    }

    public void submitGiftCode(Activity a, String code) { lastGiftCode = code; }

    public void submitUserOnlineTime(Activity a, int type, int time) { lastOnlineTime = new int[] {type, time}; }

    public boolean hadPlatformQuitUI() { return platformQuitUI; }

    /** The quit UI always answers quit. */
    public void quit(Activity a, MasterQuitCallBack callback) { callback.quit(); }

    public void destroySDK(Activity a) { destroyCount++; }

    public void initGameActivity(Activity a) {}
    public void onCreate(Activity a) {}
    public void onStart(Activity a) {}
    public void onRestart(Activity a) {}
    public void onResume(Activity a) {}
    public void onPause(Activity a) {}
    public void onStop(Activity a) {}
    public void onDestroy(Activity a) {}
    public void onNewIntent(Activity a, Intent intent) {}
    public void onSaveInstanceState(Activity a, Bundle outState) {}
    public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Activity a, Configuration newConfig) { lastConfig = newConfig; }
    public void onRequestPermissionsResult(Activity a, int requestCode, String[] permissions, int[] results) {}
    public void onWindowFocusChanged(boolean hasFocus) {}
}
