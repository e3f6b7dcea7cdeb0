/*
 * Stand-in for the outside Gism analytics SDK, written from its callers: it logs each event with
 * android.util.Log under the tag "GismSDK" as one line, e.g. "install appId=1 appName=k" or
 * "levelUp 12".
 */
package cn.gism.sdk;

import android.content.Context;
import android.util.Log;

public class GismSDK {
    static final String TAG = "GismSDK";

    public static void init(Context context, String appId, String appName) {
        Log.i(TAG, "install appId=" + appId + " appName=" + appName);
    }

    /** Logs "event detail", or just "event" when detail is empty. */
    public static void logAction(String event, String detail) {
        Log.i(TAG, detail == null || detail.isEmpty() ? event : event + " " + detail);
    }
}
