/*
 * One ad-attribution channel as AdManager drives it: install at app start, init on the SDK's INIT
 * event, then the lifecycle, account, payment and role events. Members that not every channel
 * takes have empty defaults.
 */
package com.cs.csgamesdk.util.ads

import android.content.Context
import com.cs.csgamesdk.entity.Entrydata

interface IAdCollect {
    fun install(context: Context, appId: String, appKey: String, channel: String?)

    fun init(context: Context, channel: String, vararg params: String)

    fun onResume(context: Context)

    fun onPause(context: Context)

    fun onDestroy(context: Context) {}

    fun register(context: Context, method: String)

    fun login(context: Context, method: String)

    fun setUniqueId(username: String?)

    fun setOaid(id: String) {}

    fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {}

    fun agreePrivacy(code: Int) {}

    fun order(orderId: String) {}

    fun pay(money: String, orderId: String, productName: String, productNumber: Int, payWay: String)

    fun createRole(entrydata: Entrydata)

    fun levelUp(entrydata: Entrydata)
}
