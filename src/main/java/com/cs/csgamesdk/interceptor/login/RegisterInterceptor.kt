/*
 * Runs as the last chain step for registration and never calls proceed: a remembered account with
 * a non-empty saved password goes to AutoLoginDialog, and anything else goes to RegisterDialog.
 */
package com.cs.csgamesdk.interceptor.login

import android.content.Context
import android.text.TextUtils
import com.cs.csgamesdk.http.response.LoginResponse
import com.cs.csgamesdk.interceptor.Interceptor
import com.cs.csgamesdk.sdk.CSCallback
import com.cs.csgamesdk.util.CommonUtil
import com.cs.csgamesdk.widget.AutoLoginDialog
import com.cs.csgamesdk.widget.RegisterDialog

class RegisterInterceptor(val context: Context, val callback: CSCallback<LoginResponse>) :
    Interceptor<String> {
    override fun intercept(chain: Interceptor.Chain<String>) {
        val lastLoginAccount = CommonUtil.getLastAccount(
            "login4366v2"
        )
        // An account saved without a password, or no saved account at all, is treated as a new
        // user and falls through to registration.
        if (lastLoginAccount != null && !TextUtils.isEmpty(lastLoginAccount.password)) {
            val autoLoginDialog = AutoLoginDialog(context)
            autoLoginDialog.setLastLoginAccount(lastLoginAccount)
            autoLoginDialog.setCallback(callback)
            autoLoginDialog.show()
        } else {
            val registerDialog = RegisterDialog(context)
            registerDialog.setCallback(callback)
            registerDialog.show()

        }
    }
}
