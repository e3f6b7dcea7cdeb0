package com.cs.csgamesdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.sdk.CSGameSDK;

/**
 * Screen sizes for the dialogs, and the account remembered after the last login.
 */
public class CommonUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Display width in px. */
    public static int getWidthMetrics(Context context) {
        return metrics(context).widthPixels;
    }

    /** Display height in px. */
    public static int getHeightMetrics(Context context) {
        return metrics(context).heightPixels;
    }

    /** Display width in dp. */
    public static int getScreenWidth(Context context) {
        return (int) (metrics(context).widthPixels / metrics(context).density);
    }

    /** Display height in dp. */
    public static int getScreenHeight(Context context) {
        return (int) (metrics(context).heightPixels / metrics(context).density);
    }

    public static int getScreenDirection(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    /**
     * The last account saved under key, or null when none is.
     */
    public static Account getLastAccount(String key) {
        String json = (String) SharedPreferenceUtil.getPreference(CSGameSDK.mContext, key, "");
        return json.isEmpty() ? null : JSON.parseObject(json, Account.class);
    }

    public static void saveLastAccount(String key, Account account) {
        SharedPreferenceUtil.savePreference(CSGameSDK.mContext, key, JSON.toJSONString(account));
    }
}
