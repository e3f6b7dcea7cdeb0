package com.cs.csgamesdk.util.ext;

import com.tencent.tmgp.flbyflbytest.BuildConfig;

/**
 * The SDK's debug log switch: on in a debug build of the SDK library.
 */
public class Logger {
    public static boolean getLogSwitch() {
        return BuildConfig.DEBUG;
    }
}
