/*
 * Acts on the SDK's events: INIT starts the ad channel, LOGOUT ends the logged-in session, and
 * SUBMIT_ROLE saves the role, reports it to the server and tells the ad channel.
 */
package com.cs.csgamesdk.util.event

import android.content.Context
import com.cs.csgamesdk.entity.Entrydata
import com.cs.csgamesdk.http.HttpRequest
import com.cs.csgamesdk.http.ResultCallbackListener
import com.cs.csgamesdk.util.SharedPreferenceUtil
import com.cs.csgamesdk.util.ads.AdManager
import com.cs.csgamesdk.widget.FloatMenuManager

class EventCallback(private val context: Context) {

    fun onReceiveEvent(message: EventMessage<*>) {
        when (message.type) {
            EventType.INIT -> AdManager.instance.onCreate(context)
            EventType.LOGOUT -> {
                // The token stays, so a remembered phone user can be logged in again.
                SharedPreferenceUtil.savePreference(context, "userName", "")
                AdManager.instance.uniqueId(null)
                FloatMenuManager.getInstance().hideFloatMenu()
            }
            EventType.SUBMIT_ROLE -> submitRole(message.data as Entrydata)
        }
    }

    private fun submitRole(entrydata: Entrydata) {
        SharedPreferenceUtil.savePreference(context, "cs_role_name", entrydata.getRole_name())
        SharedPreferenceUtil.savePreference(context, "cs_role_id", entrydata.getRole_id())
        val params = hashMapOf<String, Any>(
            "token" to SharedPreferenceUtil.getPreference(context, "token", ""),
            "role_id" to entrydata.getRole_id(),
            "role_name" to entrydata.getRole_name(),
            "role_level" to entrydata.getRole_level(),
            "server" to entrydata.getServer(),
            "type" to entrydata.getType()
        )
        HttpRequest.post(context, "https://api.gamesdk.example/role/report", params, object : ResultCallbackListener<Any>() {
            override fun onSuccess(msg: String, data: Any?) {}

            override fun onFailure(code: Int, msg: String) {}
        })
        when (entrydata.getType()) {
            Entrydata.TYPE_CREATE_ROLE -> AdManager.instance.createRole(entrydata)
            Entrydata.TYPE_LEVEL_UP -> AdManager.instance.levelUp(entrydata)
        }
    }
}
