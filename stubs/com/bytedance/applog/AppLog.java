/*
 * Stand-in for the outside AppLog analytics SDK, written from its callers: it logs each event with
 * android.util.Log under the tag "AppLog" as one line, e.g. "install appId=164001 channel=x".
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    static void log(String line) {
        Log.i(TAG, line);
    }

    public static void init(Context context, InitConfig config) {
        log("install appId=" + config.getAppId() + " channel=" + config.getChannel());
    }

    public static void onResume(Context context) {
        log("resume");
    }

    public static void onPause(Context context) {
        log("pause");
    }

    public static void setUserUniqueID(String id) {
        log("uniqueId id=" + id);
    }
}
