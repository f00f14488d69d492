/*
 * Two event directions, each paired with a display string held in type.
 */
package com.quavidex.stingray.data.dto.dtoenum

enum class EventDirection(val type: String) {
    INCOMING("Incoming"), OUTGOING("Outgoing")
}
