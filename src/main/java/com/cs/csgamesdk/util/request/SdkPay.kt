/*
 * Payment requests: whether the server allows a payment, and the report of saved pending orders
 * that have been paid since.
 */
package com.cs.csgamesdk.util.request

import android.content.Context
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.cs.csgamesdk.entity.CSGamePayInfo
import com.cs.csgamesdk.http.HttpRequest
import com.cs.csgamesdk.http.ResultCallbackListener
import com.cs.csgamesdk.util.SdkReportOrderUtil
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.util.ads.AdManager

object SdkPay {

    /** Runs block only when the server allows this payment; else shows the server's message. */
    fun payLimit(context: Context, payInfo: CSGamePayInfo, block: () -> Unit) {
        val params = hashMapOf<String, Any>(
            "token" to SharedPreferenceUtil.getPreference(context, "token", ""),
            "total_fee" to (payInfo.total_fee ?: ""),
            "game_id" to (payInfo.gameID ?: "")
        )
        HttpRequest.post(context, "https://api.gamesdk.example/pay/limit", params, object : ResultCallbackListener<Any>() {
            override fun onSuccess(msg: String, data: Any?) {
                block()
            }

            override fun onFailure(code: Int, msg: String) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        })
    }

    /** Asks about each pending order; a paid one goes to the ad channel and is removed. */
    fun reportOrder(context: Context) {
        for (order in SdkReportOrderUtil.getOrders(context)) {
            val orderId = order.optString("order_id")
            HttpRequest.get(context, "https://api.gamesdk.example/pay/orderStatus", hashMapOf<String, Any>("order_id" to orderId),
                object : ResultCallbackListener<JSONObject>() {
                    override fun onSuccess(msg: String, data: JSONObject?) {
                        if (data?.getIntValue("status") == 1) {
                            AdManager.instance.purchase(order.optString("money"), orderId, order.optString("product_name"), 1, "web")
                            SdkReportOrderUtil.removeOrder(context, orderId)
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {}
                })
        }
    }
}
