/*
 * IAdCollect channel over the Gism analytics stand-in GismSDK: install passes the gismAppID id
 * and gismAppName key, and later events go to GismSDK.logAction. Callbacks log their name while
 * Logger's switch is on.
 */
package com.cs.csgamesdk.util.ads.channels

import android.content.Context
import android.util.Log
import cn.gism.sdk.GismSDK
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.util.ads.IAdCollect
import com.cs.csgamesdk.util.ext.Logger

/**
 * Holds no state; each callback writes a debug line, and each but install and init then sends one
 * named action to GismSDK.logAction with a detail string of space-separated key=value pairs.
 */
class Gism : IAdCollect {

    /**
     * Only appId and appKey reach GismSDK.init.
     */
    override fun install(context: Context, appId: String, appKey: String, channel: String?) {
        d("install")
        GismSDK.init(context, appId, appKey)
    }

    /**
     * Only writes the debug line, since GismSDK is set up in install.
     */
    override fun init(context: Context, channel: String, vararg params: String) {
        d("init")
    }

    override fun onResume(context: Context) {
        d("onResume")
        // Resume and pause carry an empty detail string.
        GismSDK.logAction("resume", "")
    }

    override fun onPause(context: Context) {
        d("onPause")
        GismSDK.logAction("pause", "")
    }

    override fun register(context: Context, method: String) {
        d("register")
        GismSDK.logAction("register", "method=$method")
    }

    override fun login(context: Context, method: String) {
        d("login")
        GismSDK.logAction("login", "method=$method")
    }

    override fun setUniqueId(username: String?) {
        d("setUniqueId")
        // Through the string template a null username is sent as "id=null".
        GismSDK.logAction("uniqueId", "id=$username")
    }

    override fun order(orderId: String) {
        d("order")
        GismSDK.logAction("order", "orderId=$orderId")
    }

    override fun pay(money: String, orderId: String, productName: String, productNumber: Int, payWay: String) {
        d("pay")
        // Example: pay("6", "A1", "Gem", 1, "web") sends the detail "money=6 orderId=A1 name=Gem
        // num=1 payWay=web".
        val detail = "money=$money orderId=$orderId name=$productName num=$productNumber"
        GismSDK.logAction("pay", "$detail payWay=$payWay")
    }

    override fun createRole(entrydata: Entrydata) {
        d("createRole")
        GismSDK.logAction("createRole", "roleId=" + entrydata.getRole_id())
    }

    override fun levelUp(entrydata: Entrydata) {
        d("levelUp")
        // Unlike the other actions, the detail is the bare level with no key, and a null level
        // becomes an empty string.
        GismSDK.logAction("levelUp", entrydata.getRole_level() ?: "")
    }

    /**
     * The tag is "4366:" plus the class's simple name, so "4366:Gism"; nothing is written while
     * Logger.getLogSwitch() is false.
     */
    private fun d(msg: String) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + Gism::class.simpleName, msg)
        }
    }
}
