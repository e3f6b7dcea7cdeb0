/*
 * Start of the game shell: builds the engine and PlatformSDK, sends each SDK event to the game as
 * "sdkEvent" {"event":n,"data":{...}} (no data when null), registers the game's calls and
 * forwards the activity's callbacks, the back key and finish to PlatformSDK.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes the engine's named calls to PlatformSDK and relays each activity callback to it.
 * platformSDK is only built in onCreate, so the forwarding overrides rely on onCreate having run
 * first.
 */
public class MainActivity extends Activity {
    EgretNativeAndroid mNativeAndroid;
    PlatformSDK platformSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DeviceInfo stores the application context here, and getIMEI needs it. That is why this
        // runs before anything else is built.
        DeviceInfo.init(this);
        mNativeAndroid = new EgretNativeAndroid(this);
        platformSDK = new PlatformSDK(this, mNativeAndroid);
        // Each SDK event becomes one JSON message for the game. If building it throws
        // JSONException, that event is dropped without notice.
        platformSDK.setSdkCompletionListener((event, data) -> {
            try {
                JSONObject msg = new JSONObject().put("event", event).put("data", data);
                // The game receives the message as a string under the name sdkEvent.
                mNativeAndroid.callExternalInterface("sdkEvent", msg.toString());
            } catch (JSONException e) {
            }
        });
        // sdkLogin and sdkLogout ignore the game's message. sdkPay, subUserInfo and submitGiftCode
        // receive it unchanged as their string argument.
        mNativeAndroid.setExternalInterface("sdkLogin", message -> platformSDK.sdkLogin());
        mNativeAndroid.setExternalInterface("sdkPay", platformSDK::sdkPay);
        mNativeAndroid.setExternalInterface("subUserInfo", platformSDK::subUserInfo);
        mNativeAndroid.setExternalInterface("sdkLogout", message -> platformSDK.sdkLogout());
        mNativeAndroid.setExternalInterface("submitGiftCode", platformSDK::submitGiftCode);
        // {"type":1,"time":30}
        mNativeAndroid.setExternalInterface("submitUserOnlineTime", message -> {
            // Both keys must hold integers. For {"type":1} alone, getInt throws, the exception is
            // caught, and submitUserOnlineTime is not called.
            try {
                JSONObject json = new JSONObject(message);
                platformSDK.submitUserOnlineTime(json.getInt("type"), json.getInt("time"));
            } catch (JSONException e) {
            }
        });
    }

    @Override
    protected void onStart() { super.onStart(); platformSDK.onStart(); }

    @Override
    protected void onRestart() { super.onRestart(); platformSDK.onRestart(); }

    @Override
    protected void onResume() { super.onResume(); platformSDK.onResume(); }

    @Override
    protected void onPause() { super.onPause(); platformSDK.onPause(); }

    @Override
    protected void onStop() { super.onStop(); platformSDK.onStop(); }

    /**
     * PlatformSDK is told before super.onDestroy runs. This is the reverse of the other callbacks,
     * which call super first.
     */
    @Override
    protected void onDestroy() { platformSDK.onDestroy(); super.onDestroy(); }

    @Override
    protected void onNewIntent(Intent intent) { super.onNewIntent(intent); platformSDK.onNewIntent(intent); }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        platformSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        platformSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        platformSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        platformSDK.onWindowFocusChanged(hasFocus);
    }

    /** PlatformSDK decides whether to quit. */
    @Override
    public void onBackPressed() { platformSDK.onBackPressed(); }

    /** Tells the game ROLE_LOGOUT, then closes. */
    @Override
    public void finish() {
        // platformSDK is still null if finish runs before onCreate has assigned it.
        if (platformSDK != null) platformSDK.finish();
        super.finish();
    }
}
