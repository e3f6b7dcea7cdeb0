/*
 * Picks which login dialog to show as the last chain step, and never calls proceed. A stored
 * "mobile" login type gets a brief success dialog followed by a login through NewLoginDialog;
 * otherwise a remembered account opens NewLoginDialog and no remembered account opens
 * ChooseLoginDialog.
 */
package com.cs.csgamesdk.interceptor.login

import android.content.Context
import android.os.CountDownTimer
import com.cs.csgamesdk.http.response.LoginResponse
import com.cs.csgamesdk.interceptor.Interceptor
import com.cs.csgamesdk.sdk.CSCallback
import com.cs.csgamesdk.sdk.CSGameSDK
import com.cs.csgamesdk.util.CommonUtil
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.widget.CSLoginSuccessDialog
import com.cs.csgamesdk.widget.ChooseLoginDialog
import com.cs.csgamesdk.widget.NewLoginDialog

class LoginInterceptor(val context: Context, val callback: CSCallback<LoginResponse>) :
    Interceptor<String> {

    /**
     * Kept so that a repeated intercept while a dialog is still showing does nothing instead of
     * stacking a second dialog.
     */
    private var chooseLoginDialog: ChooseLoginDialog? = null
    private var newLoginDialog: NewLoginDialog? = null

    override fun intercept(chain: Interceptor.Chain<String>) {
        if (chooseLoginDialog != null && chooseLoginDialog!!.isShowing) return
        if (newLoginDialog != null && newLoginDialog!!.isShowing) return

        // The mobile branch builds its dialogs on CSGameSDK.mContext rather than the constructor
        // context, and its dialogs are not stored in the two guard fields.
        val oldType = SharedPreferenceUtil.getPreference(CSGameSDK.mContext, "login_type", "") as String
        if ("mobile" == oldType) {
            val loginSuccessDialog =
                CSLoginSuccessDialog(CSGameSDK.mContext, SharedPreferenceUtil.getPreference(context, "mobile_user", "") as String, callback)
            loginSuccessDialog.setCancelable(false)
            loginSuccessDialog.show()
            // onFinish runs once after about 1.5 seconds; onTick does nothing.
            object : CountDownTimer(1500L, 1500L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    // If the success dialog was already closed by then, no follow-up login starts.
                    if (loginSuccessDialog.isShowing) {
                        loginSuccessDialog.dismiss()
                        val dialog = NewLoginDialog(CSGameSDK.mContext)
                        dialog.setmGameParams(CSGameSDK.mGameParams)
                        dialog.setCallback(callback)
                        dialog.login(CSGameSDK.mContext, "", "")
                    }
                }
            }.start()
        } else {
            val lastLoginAccount = CommonUtil.getLastAccount(
                "login4366v2"
            )
            if (lastLoginAccount != null) {
                val dialog = NewLoginDialog(context)
                dialog.setCallback(callback)
                dialog.show()

                newLoginDialog = dialog
            } else {
                val dialog = ChooseLoginDialog(context)
                dialog.setCallback(callback)
                dialog.show()


                chooseLoginDialog = dialog
            }
        }
    }
}
