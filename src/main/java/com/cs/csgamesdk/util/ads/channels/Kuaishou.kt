/*
 * IAdCollect channel over the Kuaishou analytics stand-in TurboAgent: install passes the
 * kuaishou_appid id and kuaishou_appName key, and later events go to TurboAgent.logAction. init
 * gets them again, with the channel. Callbacks log their name while Logger's switch is on.
 */
package com.cs.csgamesdk.util.ads.channels

import android.content.Context
import android.util.Log
import com.kwai.monitor.log.TurboAgent
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.util.ads.IAdCollect
import com.cs.csgamesdk.util.ext.Logger

/**
 * Holds no state; every callback writes a debug line, install and init set up TurboAgent, and the
 * rest send one named action to TurboAgent.logAction with a detail string of space-separated
 * key=value pairs.
 */
class Kuaishou : IAdCollect {

    override fun install(context: Context, appId: String, appKey: String, channel: String?) {
        d("install")
        // Only appId and appKey reach TurboAgent.init.
        TurboAgent.init(context, appId, appKey)
    }

    override fun init(context: Context, channel: String, vararg params: String) {
        d("init")
        // A missing param becomes an empty string, so init(ctx, "ch", "id") calls start(ctx, "id",
        // "", "ch").
        TurboAgent.start(context, params.getOrElse(0) { "" }, params.getOrElse(1) { "" }, channel)
    }

    override fun onResume(context: Context) {
        d("onResume")
        // Resume and pause carry an empty detail string.
        TurboAgent.logAction("resume", "")
    }

    override fun onPause(context: Context) {
        d("onPause")
        TurboAgent.logAction("pause", "")
    }

    override fun register(context: Context, method: String) {
        d("register")
        TurboAgent.logAction("register", "method=$method")
    }

    override fun login(context: Context, method: String) {
        d("login")
        TurboAgent.logAction("login", "method=$method")
    }

    override fun setUniqueId(username: String?) {
        d("setUniqueId")
        // Through the string template a null username is sent as "id=null".
        TurboAgent.logAction("uniqueId", "id=$username")
    }

    override fun order(orderId: String) {
        d("order")
        TurboAgent.logAction("order", "orderId=$orderId")
    }

    override fun pay(money: String, orderId: String, productName: String, productNumber: Int, payWay: String) {
        d("pay")
        // Example: pay("6", "A1", "Gem", 1, "web") sends the detail "money=6 orderId=A1 name=Gem
        // num=1 payWay=web".
        val detail = "money=$money orderId=$orderId name=$productName num=$productNumber"
        TurboAgent.logAction("pay", "$detail payWay=$payWay")
    }

    override fun createRole(entrydata: Entrydata) {
        d("createRole")
        TurboAgent.logAction("createRole", "roleId=" + entrydata.getRole_id())
    }

    override fun levelUp(entrydata: Entrydata) {
        d("levelUp")
        // Unlike the other actions, the detail is the bare level with no key, and a null level
        // becomes an empty string.
        TurboAgent.logAction("levelUp", entrydata.getRole_level() ?: "")
    }

    /**
     * The tag is "4366:" plus the class's simple name, so "4366:Kuaishou"; nothing is written
     * while Logger.getLogSwitch() is false.
     */
    private fun d(msg: String) {
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + Kuaishou::class.simpleName, msg)
        }
    }
}
