/*
 * The pay page: takes every extra that PlatformSdk.pay puts, saves the order as pending, tells the
 * ad channel and loads the server's pay page for the order in a WebView.
 */
package com.cs.csgamesdk.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cs.csgamesdk.http.HttpUtil
import com.cs.csgamesdk.util.SdkReportOrderUtil
import com.cs.csgamesdk.util.ads.AdManager

class CSGameWebviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = HashMap<String, Any>()
        for (key in EXTRAS) {
            params[key] = intent.getStringExtra(key) ?: ""
        }
        val orderId = "CS" + System.currentTimeMillis() + (1000..9999).random()
        params["order_id"] = orderId
        SdkReportOrderUtil.saveOrder(this, orderId, params["total_fee"] as String, params["body"] as String)
        AdManager.instance.payOrder(orderId)

        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl("https://api.gamesdk.example/pay/page?" + HttpUtil.prepareParam(params))
    }

    companion object {
        private val EXTRAS = arrayOf(
            "total_fee", "body", "user_id", "username", "server", "game", "gameID",
            "extra_info", "_server_name", "role", "role_id"
        )
    }
}
