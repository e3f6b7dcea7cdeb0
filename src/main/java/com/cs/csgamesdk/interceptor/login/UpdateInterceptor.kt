/*
 * Runs as the first chain step: asks CSUpdateUtil whether the game named by CSGameSDK.mGameParams
 * has an update, then either shows the update dialog or lets the chain continue, as it also does
 * when the check fails.
 */
package com.cs.csgamesdk.interceptor.login

import android.app.Activity
import com.cs.csgamesdk.interceptor.Interceptor
import com.cs.csgamesdk.sdk.CSCallback
import com.cs.csgamesdk.sdk.CSGameSDK
import com.cs.csgamesdk.util.CSUpdateUtil
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.widget.CSGameUpdateDialog
import java.io.File

class UpdateInterceptor(val activity: Activity) : Interceptor<String> {
    override fun intercept(chain: Interceptor.Chain<String>) {
        // mGameParams must be set before this runs, since the !! throws on null.
        CSUpdateUtil.checkUpdate(activity, CSGameSDK.mGameParams!!.gameId, object : CSCallback<String> {
            override fun onSuccess(status: Int, data: String?) {
                // Non-null data is the file URL shown in the update dialog; only skipping an
                // optional update proceeds.
                if (data != null) {
                    val csGameUpdateDialog = CSGameUpdateDialog(activity)
                    csGameUpdateDialog.setStatus(status)
                    csGameUpdateDialog.setFileUrl(data)
                    csGameUpdateDialog.setOnSkip { chain.proceed("") }
                    csGameUpdateDialog.show()
                } else {
                    // With no update pending, any earlier downloaded file whose path is saved
                    // under "updataFile" is deleted before the chain moves on.
                    val apkPath = SharedPreferenceUtil.getPreference(activity, "updataFile", "") as String
                    val file = File(apkPath)
                    if (file.exists()) {
                        file.delete()
                    }
                    chain.proceed("")
                }
            }

            override fun onFailure() {
                chain.proceed("")
            }
        })
    }
}
