/*
 * The orders that were opened for payment and not yet reported as paid, saved as a JSON array so
 * that a payment the game missed can still be reported later.
 */
package com.cs.csgamesdk.util

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

object SdkReportOrderUtil {
    private const val KEY = "cs_pending_orders"

    /** Orders older than this are no longer checked. */
    const val ORDER_MAX_AGE_MILLIS: Long = 24 * 60 * 60 * 1000

    fun getOrders(context: Context): List<JSONObject> {
        val array = JSONArray(SharedPreferenceUtil.getPreference(context, KEY, "[]") as String)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun saveOrders(context: Context, orders: List<JSONObject>) {
        SharedPreferenceUtil.savePreference(context, KEY, JSONArray(orders).toString())
    }

    fun saveOrder(context: Context, orderId: String, money: String, productName: String) {
        val order = JSONObject().put("order_id", orderId).put("money", money)
            .put("product_name", productName).put("time", System.currentTimeMillis())
        saveOrders(context, getOrders(context) + order)
    }

    fun removeOrder(context: Context, orderId: String) {
        saveOrders(context, getOrders(context).filter { it.optString("order_id") != orderId })
    }

    fun clearExpireOrder(context: Context) {
        val now = System.currentTimeMillis()
        saveOrders(context, getOrders(context).filter { now - it.optLong("time") <= ORDER_MAX_AGE_MILLIS })
    }
}
