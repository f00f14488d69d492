/*
 * A persisted Realm record that holds an enabled flag and an integer priority, both changed
 * through setters.
 */
package com.quavidex.stingray.model

import io.realm.RealmObject

open class PriorityFlagRecord : RealmObject() {

    private var enabled: Boolean = false
    /**
     * The priority stays -1 until setPriorityValue is called.
     */
    private var priority: Int = -1

    val enabledState: Boolean
        get() = enabled

    val priorityValue: Int
        get() = priority

    fun setPriorityValue(priority: Int) {
        this.priority = priority
    }

    fun setEnabledValue(isEnabled: Boolean) {
        this.enabled = isEnabled
    }

    companion object
}
