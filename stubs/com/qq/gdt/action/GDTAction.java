/*
 * Stand-in for the outside GDT (Tencent ads) analytics SDK, written from its callers: it logs each
 * event with android.util.Log under the tag "GDTAction" as one line, e.g. "install appId=1
 * appKey=k" or "levelUp 12".
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    static final String TAG = "GDTAction";

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "install appId=" + appId + " appKey=" + appKey);
    }

    /** Logs "event detail", or just "event" when detail is empty. */
    public static void logAction(String event, String detail) {
        Log.i(TAG, detail == null || detail.isEmpty() ? event : event + " " + detail);
    }
}
