/*
 * Sends the stored online times for the logged-in user. When the server answers that the player's
 * time is up, the player is told and logged out.
 */
package com.cs.csgamesdk.util.check

import android.widget.Toast
import com.cs.csgamesdk.http.HttpRequest
import com.cs.csgamesdk.http.ResultCallbackListener
import com.cs.csgamesdk.sdk.CSGameSDK
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.util.request.SdkAddiction

class TimeChecker private constructor() {

    fun submitOnlineTime() {
        val context = CSGameSDK.mContext ?: return
        if ((SharedPreferenceUtil.getPreference(context, "userName", "") as String).isEmpty()) return
        val params = hashMapOf<String, Any>(
            "token" to SharedPreferenceUtil.getPreference(context, "token", ""),
            "user_online_time" to SdkAddiction.userOnlineTime,
            "total_online_time" to SdkAddiction.totalOnlineTime
        )
        HttpRequest.get(context, "https://api.gamesdk.example/user/onlineTime", params, object : ResultCallbackListener<Any>() {
            override fun onSuccess(msg: String, data: Any?) {}

            override fun onFailure(code: Int, msg: String) {
                if (code == CODE_TIME_UP) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                    CSGameSDK.defaultSDK().logout(context)
                }
            }
        })
    }

    companion object {
        /** The server's answer when the player's time for the day is used up. */
        const val CODE_TIME_UP = 30001

        private val timeChecker by lazy { TimeChecker() }

        @JvmStatic
        fun getInstance(): TimeChecker = timeChecker
    }
}
