package com.selretro.shijun.bean

/**
 * EventBus message: eventType says which list must reload.
 */
class EventBean(@JvmField var eventType: Int, @JvmField var message: String) {

    fun getEventType(): Int = eventType
}
