/*
 * A persisted Realm record that holds a name string and an active flag, both changed through
 * setters.
 */
package com.quavidex.stingray.model

import io.realm.RealmObject

open class NamedFlagRecord : RealmObject() {
    private var name: String? = null
    private var active: Boolean = false

    /**
     * Makes the name start as an empty string instead of null.
     */
    init {
        this.name = ""
    }

    val nameValue: String?
        get() = name

    val isActiveValue: Boolean
        get() = active

    fun setNameValue(name: String) {
        this.name = name
    }

    fun setActiveValue(active: Boolean) {
        this.active = active
    }

    companion object
}
