/*
 * Implements the SDK contract by forwarding every call, with unchanged arguments, to the
 * IPlatformSdk given at construction. It adds no logic, state or ordering of its own, so its
 * behaviour is exactly that of the wrapped instance.
 */
package com.cs.csgamesdk.sdk

import android.app.Activity
import android.content.Context

import com.cs.csgamesdk.entity.CSGamePayInfo
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.entity.GameParams
import com.cs.csgamesdk.http.response.LoginResponse

/**
 * sdk is public and fixed at construction. Any IPlatformSdk, including another proxy, can sit
 * behind this one. Errors from the wrapped calls propagate unchanged.
 */
class ProxySdk(val sdk: IPlatformSdk) : IPlatformSdk {
    override fun init(context: Context, gameParams: GameParams) {
        sdk.init(context, gameParams)
    }

    override fun login(context: Context, callback: CSCallback<LoginResponse>) {
        sdk.login(context, callback)
    }

    override fun logout(context: Context) {
        sdk.logout(context)
    }

    override fun onDestroy(context: Context) {
        sdk.onDestroy(context)
    }

    override fun onPause(context: Context) {
        sdk.onPause(context)
    }

    override fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        sdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onResume(context: Context) {
        sdk.onResume(context)
    }

    override fun onStop(context: Context) {
        sdk.onStop(context)
    }

    override fun pay(context: Context, payInfo: CSGamePayInfo) {
        sdk.pay(context, payInfo)
    }

    override fun quit(context: Context, callback: CSCallback<String>) {
        sdk.quit(context, callback)
    }

    override fun register(context: Context, callback: CSCallback<LoginResponse>) {
        sdk.register(context, callback)
    }

    override fun submitRoleInfo(context: Context, entrydata: Entrydata) {
        sdk.submitRoleInfo(context, entrydata)
    }

    override fun submitUserOnlineTime(context: Context, userOnlineTime: Int, totalOnlineTime: Int) {
        sdk.submitUserOnlineTime(context, userOnlineTime, totalOnlineTime)
    }

}
