/*
 * Background start of the SDK: reports the device's activation to the server and saves the init
 * config it answers with (the quit screen's image and link).
 */
package com.cs.csgamesdk.sdk

import android.content.Context
import android.provider.Settings
import com.cs.csgamesdk.http.CS93GameSDKMasterAsyTask
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack
import com.cs.csgamesdk.util.SharedPreferenceUtil
import org.json.JSONObject

class InitTask(private val context: Context) : Runnable {
    override fun run() {
        val params = hashMapOf<String, Any>(
            "game_id" to (CSGameSDK.mGameParams?.gameId ?: ""),
            "device_id" to (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        )
        // No progress tip: this runs off the main thread, where no dialog can be built.
        CS93GameSDKMasterAsyTask.newInstance().doPost(context, URL, params, null, object : CSMasterHttpCallBack {
            override fun onResponse(response: String?) {
                val data = JSONObject(response ?: return).optJSONObject("data") ?: return
                SharedPreferenceUtil.savePreference(context, "quit_image", data.optString("quit_image"))
                SharedPreferenceUtil.savePreference(context, "quit_url", data.optString("quit_url"))
            }

            override fun onCancel() {}
        })
    }

    companion object {
        private const val URL = "https://api.gamesdk.example/report/deviceActive"
    }
}
