/*
 * Stores a caller grid item as a persisted Realm record with a random UUID id. The item
 * constructor copies the values once, and afterwards only the state can change, through
 * setStateValue.
 */
package com.quavidex.stingray.model

import com.quavidex.stingray.manager.CallerGridManager
import io.realm.RealmObject
import java.util.UUID

open class ItemRecord : RealmObject {
    private var id: String? = null

    private var title: String? = ""
    private var subtitle: String? = ""
    private var section: String = ""
    private var key: String? = ""
    private var marker: String? = ""
    private var count: Int = 0
    private var state: Int = 0
    private var flag: Int = 0

    /**
     * Realm needs a no-argument constructor, and each new instance here gets a fresh random UUID
     * string as its id.
     */
    constructor() : super() {
        this.id = UUID.randomUUID().toString()
    }

    /**
     * The names don't line up: outgoingCallsCount goes into flag, incomingCallsCount into count,
     * and the score into state. A null image is stored as an empty key.
     */
    constructor(item: CallerGridManager.CallerGridItem) : this() {
        this.title = item.phoneNumber
        this.subtitle = item.name
        this.section = item.entityType.name
        this.key = item.image ?: ""
        this.flag = item.outgoingCallsCount
        this.count = item.incomingCallsCount
        this.marker = item.itemGroupingKey
        this.state = item.getScore()
    }

    val sectionName: String
        get() = section

    val keyName: String?
        get() = key

    val stateValue: Int
        get() = state

    val countValue: Int
        get() = count

    val markerValue: String?
        get() = marker

    val titleValue: String?
        get() = title

    val subtitleValue: String?
        get() = subtitle

    val flagValue: Int
        get() = flag

    fun setStateValue(state: Int) {
        this.state = state
    }

    companion object
}
