/*
 * Stand-in for the outside Kuaishou analytics SDK, written from its callers: it logs each event
 * with android.util.Log under the tag "TurboAgent" as one line, e.g. "install appId=1 appName=k" or
 * "levelUp 12".
 */
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

public class TurboAgent {
    static final String TAG = "TurboAgent";

    public static void init(Context context, String appId, String appName) {
        Log.i(TAG, "install appId=" + appId + " appName=" + appName);
    }

    public static void start(Context context, String appId, String appName, String channel) {
        Log.i(TAG, "init appId=" + appId + " appName=" + appName + " channel=" + channel);
    }

    /** Logs "event detail", or just "event" when detail is empty. */
    public static void logAction(String event, String detail) {
        Log.i(TAG, detail == null || detail.isEmpty() ? event : event + " " + detail);
    }
}
