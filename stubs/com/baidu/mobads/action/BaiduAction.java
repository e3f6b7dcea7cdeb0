/*
 * Stand-in for the outside Baidu ads analytics SDK, written from its callers: it logs each event
 * with android.util.Log under the tag "BaiduAction" as one line, e.g. "install appId=1 secretKey=k"
 * or "levelUp 12".
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

public class BaiduAction {
    static final String TAG = "BaiduAction";

    public static void init(Context context, String appId, String secretKey) {
        Log.i(TAG, "install appId=" + appId + " secretKey=" + secretKey);
    }

    /** Logs "event detail", or just "event" when detail is empty. */
    public static void logAction(String event, String detail) {
        Log.i(TAG, detail == null || detail.isEmpty() ? event : event + " " + detail);
    }
}
