package com.cs.csgamesdk.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * The package's channel id, from the SDK settings.
 */
public class ReportUtil {
    public static String getChannelId(Context context) {
        String channelId = SdkPropertiesUtil.getSdkDecryptProperty(context, "channelId");
        return TextUtils.isEmpty(channelId) ? null : channelId;
    }
}
