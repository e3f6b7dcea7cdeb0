package com.cs.csgamesdk.util.request

import android.content.Context

/**
 * The online times the game last reported, in minutes, which TimeChecker sends to the server.
 */
object SdkAddiction {
    var userOnlineTime = 0
        private set
    var totalOnlineTime = 0
        private set

    fun config(context: Context, userOnlineTime: Int, totalOnlineTime: Int) {
        this.userOnlineTime = userOnlineTime
        this.totalOnlineTime = totalOnlineTime
    }
}
