/*
 * Device id for payments: the telephony device id, or ANDROID_ID when that is missing or not
 * allowed. init(Context) is called by MainActivity before any lookup.
 */
package com.quavalin.cs;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) id = tm.getDeviceId();
        } catch (SecurityException e) {
            // no READ_PHONE_STATE, or not allowed on this Android version
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }
}
