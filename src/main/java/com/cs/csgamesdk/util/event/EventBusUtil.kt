package com.cs.csgamesdk.util.event

import org.greenrobot.eventbus.EventBus

/**
 * The SDK's events over the default EventBus. Registering twice, as a second init does, is
 * harmless.
 */
object EventBusUtil {
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun post(message: EventMessage<*>) {
        EventBus.getDefault().post(message)
    }

    fun postSticky(message: EventMessage<*>) {
        EventBus.getDefault().postSticky(message)
    }
}
