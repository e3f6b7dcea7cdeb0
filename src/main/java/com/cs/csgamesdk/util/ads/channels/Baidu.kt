/*
 * IAdCollect channel over the Baidu analytics stand-in BaiduAction: install passes the
 * baidu_appid id and baidu_secret_key key, and later events go to BaiduAction.logAction. Callbacks
 * log their name while Logger's switch is on.
 */
package com.cs.csgamesdk.util.ads.channels

import android.content.Context
import android.util.Log
import com.baidu.mobads.action.BaiduAction
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.util.ads.IAdCollect
import com.cs.csgamesdk.util.ext.Logger

/**
 * Each callback first logs its own name through d. Every callback except init then forwards to
 * BaiduAction. onDestroy, setOaid, onRequestPermissionResult and agreePrivacy keep the interface's
 * empty defaults.
 */
class Baidu : IAdCollect {

    override fun install(context: Context, appId: String, appKey: String, channel: String?) {
        d("install")
        // appId and appKey go to BaiduAction.init, and channel is not used.
        BaiduAction.init(context, appId, appKey)
    }

    override fun init(context: Context, channel: String, vararg params: String) {
        // Only logs; the channel name and the extra params are ignored.
        d("init")
    }

    override fun onResume(context: Context) {
        d("onResume")
        BaiduAction.logAction("resume", "")
    }

    override fun onPause(context: Context) {
        d("onPause")
        BaiduAction.logAction("pause", "")
    }

    override fun register(context: Context, method: String) {
        d("register")
        BaiduAction.logAction("register", "method=$method")
    }

    override fun login(context: Context, method: String) {
        d("login")
        BaiduAction.logAction("login", "method=$method")
    }

    override fun setUniqueId(username: String?) {
        d("setUniqueId")
        // The string template writes a null username as "id=null".
        BaiduAction.logAction("uniqueId", "id=$username")
    }

    override fun order(orderId: String) {
        d("order")
        BaiduAction.logAction("order", "orderId=$orderId")
    }

    override fun pay(money: String, orderId: String, productName: String, productNumber: Int, payWay: String) {
        d("pay")
        // With money "6", orderId "CS1", name "Gem", number 1 and payWay "wx", the action text is
        // "money=6 orderId=CS1 name=Gem num=1 payWay=wx".
        val detail = "money=$money orderId=$orderId name=$productName num=$productNumber"
        BaiduAction.logAction("pay", "$detail payWay=$payWay")
    }

    override fun createRole(entrydata: Entrydata) {
        d("createRole")
        // Concatenation turns a null role id into "roleId=null".
        BaiduAction.logAction("createRole", "roleId=" + entrydata.getRole_id())
    }

    override fun levelUp(entrydata: Entrydata) {
        d("levelUp")
        // The level is sent bare, with no key, and a null level is sent as an empty string.
        BaiduAction.logAction("levelUp", entrydata.getRole_level() ?: "")
    }

    private fun d(msg: String) {
        // Logs only while Logger's switch is on, under the tag "4366:" joined with the class's
        // simple name, "4366:Baidu".
        if (Logger.getLogSwitch()) {
            Log.d("4366:" + Baidu::class.simpleName, msg)
        }
    }
}
