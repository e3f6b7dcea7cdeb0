/*
 * Names the three kinds of event that EventCallback acts on when they arrive on the bus.
 */
package com.cs.csgamesdk.util.event

enum class EventType {
    INIT, LOGOUT, SUBMIT_ROLE
}
