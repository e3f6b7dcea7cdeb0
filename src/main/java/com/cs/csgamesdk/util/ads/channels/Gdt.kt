/*
 * IAdCollect channel over the GDT analytics stand-in GDTAction: install passes the dmpAppID id
 * and dmpAppkey key, and later events go to GDTAction.logAction. Callbacks log their name while
 * Logger's switch is on.
 */
package com.cs.csgamesdk.util.ads.channels

import android.content.Context
import android.util.Log
import com.qq.gdt.action.GDTAction
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.util.ads.IAdCollect
import com.cs.csgamesdk.util.ext.Logger

/**
 * Every callback logs its name through d first. All except init then forward to GDTAction. The
 * interface's empty defaults stay for onDestroy, setOaid, onRequestPermissionResult and
 * agreePrivacy.
 */
class Gdt : IAdCollect {

    override fun install(context: Context, appId: String, appKey: String, channel: String?) {
        d("install")
        // Only appId and appKey reach GDTAction.init, and channel goes unused.
        GDTAction.init(context, appId, appKey)
    }

    override fun init(context: Context, channel: String, vararg params: String) {
        // Nothing beyond the log line; the channel and the extra params are dropped.
        d("init")
    }

    override fun onResume(context: Context) {
        d("onResume")
        GDTAction.logAction("resume", "")
    }

    override fun onPause(context: Context) {
        d("onPause")
        GDTAction.logAction("pause", "")
    }

    override fun register(context: Context, method: String) {
        d("register")
        GDTAction.logAction("register", "method=$method")
    }

    override fun login(context: Context, method: String) {
        d("login")
        GDTAction.logAction("login", "method=$method")
    }

    override fun setUniqueId(username: String?) {
        d("setUniqueId")
        // A null username is written into the text as "id=null".
        GDTAction.logAction("uniqueId", "id=$username")
    }

    override fun order(orderId: String) {
        d("order")
        GDTAction.logAction("order", "orderId=$orderId")
    }

    override fun pay(money: String, orderId: String, productName: String, productNumber: Int, payWay: String) {
        d("pay")
        val detail = "money=$money orderId=$orderId name=$productName num=$productNumber"
        // For money "6", orderId "CS1", name "Gem", number 1 and payWay "wx", this sends "money=6
        // orderId=CS1 name=Gem num=1 payWay=wx".
        GDTAction.logAction("pay", "$detail payWay=$payWay")
    }

    override fun createRole(entrydata: Entrydata) {
        d("createRole")
        // A null role id becomes "roleId=null" through concatenation.
        GDTAction.logAction("createRole", "roleId=" + entrydata.getRole_id())
    }

    override fun levelUp(entrydata: Entrydata) {
        d("levelUp")
        // The level goes out without a key, and null becomes an empty string.
        GDTAction.logAction("levelUp", entrydata.getRole_level() ?: "")
    }

    private fun d(msg: String) {
        // Silent unless Logger's switch is on. The tag is "4366:" followed by the class's simple
        // name, giving "4366:Gdt".
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + Gdt::class.simpleName, msg)
        }
    }
}
