/*
 * Starts the one-key phone login service with the app id from the SDK settings and pre-fetches the
 * phone number, so that the login screen's one-key login answers at once.
 */
package com.cs.csgamesdk.util

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

object ShanyanSDKUtil {
    private const val TAG = "ShanyanSDKUtil"

    @JvmStatic
    fun init(context: Context) {
        val appId = SdkPropertiesUtil.getSdkDecryptProperty(context, "shanyan_appid")
        OneKeyLoginManager.getInstance().init(context, appId) { code, result ->
            L.i(TAG, "init $code $result")
        }
    }

    @JvmStatic
    fun getPhoneInfo(context: Context) {
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            L.i(TAG, "getPhoneInfo $code $result")
        }
    }
}
