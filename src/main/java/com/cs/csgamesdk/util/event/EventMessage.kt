package com.cs.csgamesdk.util.event

/**
 * One event on the SDK's bus and what it carries.
 */
class EventMessage<T>(val type: EventType, val data: T?)
