/*
 * Thin wrappers that pass tag and message straight to android.util.Log at error and info level.
 */
package com.cs.csgamesdk.util;

import android.util.Log;

/**
 * The SDK's log lines.
 */
public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
