/*
 * Asks the server whether the game has an update: onSuccess(status, fileUrl) when one is offered,
 * onSuccess(status, null) when not, onFailure when the request fails.
 */
package com.cs.csgamesdk.util

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.cs.csgamesdk.http.HttpRequest
import com.cs.csgamesdk.http.ResultCallbackListener
import com.cs.csgamesdk.sdk.CSCallback

object CSUpdateUtil {
    fun checkUpdate(activity: Activity, gameId: String?, callback: CSCallback<String>) {
        val params = hashMapOf<String, Any>("game_id" to (gameId ?: ""))
        HttpRequest.get(activity, "https://api.gamesdk.example/game/checkUpdate", params,
            object : ResultCallbackListener<JSONObject>() {
                override fun onSuccess(msg: String, data: JSONObject?) {
                    callback.onSuccess(data?.getIntValue("status") ?: 0, data?.getString("url"))
                }

                override fun onFailure(code: Int, msg: String) {
                    callback.onFailure()
                }

                override fun onException(e: Throwable) {
                    callback.onFailure()
                }
            })
    }
}
