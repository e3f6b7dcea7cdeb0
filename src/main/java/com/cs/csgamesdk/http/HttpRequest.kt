/*
 * Wraps CS93GameSDKMasterAsyTask so callers get typed results: post and get hand the request to a
 * new task instance, and HttpCallback turns the raw response string into onSuccess, onFailure or
 * onException on the caller's ResultCallbackListener. Success is decided only by the response's
 * integer "code" field equalling CODE_SUCCESS.
 */
package com.cs.csgamesdk.http

import android.content.Context
import com.alibaba.fastjson.JSON
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack
import org.json.JSONObject

object HttpRequest {

    /**
     * Any other code, including a missing one that optInt reads as 0, is reported through
     * onFailure along with the "msg" text.
     */
    private const val CODE_SUCCESS = 1

    @JvmStatic
    fun <T> post(
        context: Context,
        url: String,
        params: Map<String, Any>?,
        listener: ResultCallbackListener<T>
    ) {

        CS93GameSDKMasterAsyTask
            .newInstance()
            .doPost(
                context,
                url,
                params,
                "",
                HttpCallback(listener)
            )
    }

    @JvmStatic
    @JvmOverloads
    fun <T> get(
        context: Context,
        url: String,
        params: Map<String, Any>? = null,
        listener: ResultCallbackListener<T>? = null
    ) {

        CS93GameSDKMasterAsyTask
            .newInstance()
            .doGet(
                context,
                url,
                params,
                if (listener != null) HttpCallback(listener) else null
            )
    }

    private class HttpCallback<T>(val listener: ResultCallbackListener<T>) :
        CSMasterHttpCallBack {

        override fun onResponse(response: String?) {
            if (response == null || response.isEmpty()) {
                listener.onException(Throwable("response is empty..."))
                return
            }

            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.optInt("code") != CODE_SUCCESS) {
                    listener.onFailure(jsonObject.optInt("code"), jsonObject.optString("msg"))
                } else {
                    // The "data" text is parsed into listener.rawType, and the safe cast yields
                    // null instead of throwing when the parsed object is not a T.
                    val data = JSON.parseObject(
                        jsonObject.optString("data"),
                        listener.rawType
                    ) as? T
                    listener.onSuccess(jsonObject.optString("msg"), data)
                }
            } catch (e: Exception) {
                // Also fastjson's exception, when "data" does not fit listener.rawType.
                listener.onException(e)
            }
        }

        override fun onCancel() {
            listener.onException(Throwable("request cancel..."))
        }
    }

}
