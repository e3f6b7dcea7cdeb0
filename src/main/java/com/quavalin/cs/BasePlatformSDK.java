/*
 * Base of the bridge between the game engine and a platform SDK: holds the hosting activity, the
 * engine, the channel name, the login state and the listener that carries numbered SDK events to
 * the game. Hooks are empty here; the game's calls are left to the subclass.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public abstract class BasePlatformSDK {
    protected Activity mContext;
    protected EgretNativeAndroid mNativeAndroid;
    protected String channelName;
    protected boolean isLogin;
    protected OnSdkEventListener mSdkEventListener;

    public interface OnSdkEventListener {
        void onSdkEvent(int event, JSONObject data);
    }

    public BasePlatformSDK(Activity context, EgretNativeAndroid nativeAndroid) {
        mContext = context;
        mNativeAndroid = nativeAndroid;
    }

    protected abstract void _sdkInit();

    protected void onStart() {}
    protected void onRestart() {}
    protected void onResume() {}
    protected void onPause() {}
    protected void onStop() {}
    protected void onDestroy() {}
    protected void onWindowFocusChanged(boolean hasFocus) {}
    public void onNewIntent(Intent intent) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void finish() {}
    public void destroySDK() {}
    public void onBackPressed() {}

    public abstract void subUserInfo(String roleInfo);
    public abstract void sdkLogin();
    public abstract void sdkPay(String payInfo);
    public abstract void sdkLogout();
    public abstract void submitGiftCode(String code);
    public abstract void submitUserOnlineTime(int type, int time);
}
