/*
 * The SDK as the game holds it: defaultSDK() gives the one instance, whose calls are served by
 * PlatformSdk through ProxySdk. init also records the game's context and parameters, which the
 * SDK's screens and requests read later.
 */
package com.cs.csgamesdk.sdk

import android.content.Context
import com.cs.csgamesdk.entity.GameParams

class CSGameSDK private constructor(private val sdk: IPlatformSdk) : IPlatformSdk by sdk {

    override fun init(context: Context, gameParams: GameParams) {
        mContext = context
        mGameParams = gameParams
        sdk.init(context, gameParams)
    }

    companion object {
        @JvmField
        var mContext: Context? = null

        @JvmField
        var mGameParams: GameParams? = null

        private val instance by lazy { CSGameSDK(ProxySdk(PlatformSdk())) }

        @JvmStatic
        fun defaultSDK(): CSGameSDK = instance
    }
}
