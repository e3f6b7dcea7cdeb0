/*
 * Starts the login flow by running an update check and then either the register step or the login
 * step through one interceptor chain.
 */
@file:JvmName("InterceptorStarter")

package com.cs.csgamesdk.interceptor

import android.app.Activity
import android.content.Context
import com.cs.csgamesdk.http.response.LoginResponse
import com.cs.csgamesdk.interceptor.login.LoginInterceptor
import com.cs.csgamesdk.interceptor.login.RegisterInterceptor
import com.cs.csgamesdk.interceptor.login.UpdateInterceptor
import com.cs.csgamesdk.sdk.CSCallback

/**
 * 开始拦截器
 */
fun checkRegister(context: Context, callback: CSCallback<LoginResponse>) {
    // Order matters: UpdateInterceptor proceeds only when no update is offered, an optional one
    // is skipped or the check fails, so the next step waits on that check; context must be an
    // Activity or the cast throws.
    val interceptors: MutableList<Interceptor<String>> = mutableListOf()
    interceptors.add(UpdateInterceptor(context as Activity))
    interceptors.add(RegisterInterceptor(context, callback))
    NewChain(0, "", interceptors).proceed("")
}

fun checkLogin(context: Context, callback: CSCallback<LoginResponse>) {
    val interceptors: MutableList<Interceptor<String>> = mutableListOf()
    interceptors.add(UpdateInterceptor(context as Activity))
    interceptors.add(LoginInterceptor(context, callback))
    NewChain(0, "", interceptors).proceed("")
}
