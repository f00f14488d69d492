package com.quavidex.stingray.util.analytics

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parameters of an analytics event: text values by name, in the order they were set. Built
 * with Builder; a null value leaves the parameter out. Parcelable, so screens can hand them on in
 * their arguments.
 */
@Parcelize
class Parameters private constructor(private val values: LinkedHashMap<String, String>) : Parcelable {

    fun isEmpty(): Boolean = values.isEmpty()

    fun keySet(): Set<String> = values.keys

    operator fun get(key: String): String? = values[key]

    fun toBundle(): Bundle = Bundle().apply { values.forEach { (key, value) -> putString(key, value) } }

    override fun toString(): String = values.toString()

    class Builder {

        private val values = LinkedHashMap<String, String>()

        fun put(key: String, value: Any?): Builder {
            if (value != null) values[key] = value.toString()
            return this
        }

        fun setSource(source: Any?) = put("source", source)

        fun source(source: Any?) = put("source", source)

        fun setScreen(screen: Any?) = put("screen", screen)

        fun screen(screen: Any?) = put("screen", screen)

        fun setAction(action: Any?) = put("action", action)

        fun action(action: Any?) = put("action", action)

        fun setType(type: Any?) = put("type", type)

        fun type(type: Any?) = put("type", type)

        fun setName(name: Any?) = put("name", name)

        fun name(name: Any?) = put("name", name)

        fun setValue(value: Any?) = put("value", value)

        fun value(value: Any?) = put("value", value)

        fun setDetail(detail: Any?) = put("detail", detail)

        fun detail(detail: Any?) = put("detail", detail)

        fun setReputationType(reputationType: Any?) = put("reputation_type", reputationType)

        fun reputationType(reputationType: Any?) = put("reputation_type", reputationType)

        fun setLabel(label: Any?) = put("label", label)

        fun label(label: Any?) = put("label", label)

        fun setTarget(target: Any?) = put("target", target)

        fun target(target: Any?) = put("target", target)

        fun setPlacement(placement: Any?) = put("placement", placement)

        fun placement(placement: Any?) = put("placement", placement)

        fun setCategory(category: Any?) = put("category", category)

        fun category(category: Any?) = put("category", category)

        fun setStyle(style: Any?) = put("style", style)

        fun style(style: Any?) = put("style", style)

        fun setSection(section: Any?) = put("section", section)

        fun section(section: Any?) = put("section", section)

        fun setLocation(location: Any?) = put("location", location)

        fun location(location: Any?) = put("location", location)

        fun setKey(key: Any?) = put("key", key)

        fun key(key: Any?) = put("key", key)

        fun setContainer(container: Any?) = put("container", container)

        fun container(container: Any?) = put("container", container)

        fun setTrigger(trigger: Any?) = put("trigger", trigger)

        fun trigger(trigger: Any?) = put("trigger", trigger)

        fun setReputation(reputation: Any?) = put("reputation", reputation)

        fun reputation(reputation: Any?) = put("reputation", reputation)

        fun setContentType(contentType: Any?) = put("content_type", contentType)

        fun contentType(contentType: Any?) = put("content_type", contentType)

        fun setScreenName(screenName: Any?) = put("screen_name", screenName)

        fun screenName(screenName: Any?) = put("screen_name", screenName)

        fun setResult(result: Any?) = put("result", result)

        fun result(result: Any?) = put("result", result)

        fun setOrigin(origin: Any?) = put("origin", origin)

        fun origin(origin: Any?) = put("origin", origin)

        fun setFeatureName(featureName: Any?) = put("feature_name", featureName)

        fun featureName(featureName: Any?) = put("feature_name", featureName)

        fun setEvent(event: Any?) = put("event", event)

        fun event(event: Any?) = put("event", event)

        fun setElement(element: Any?) = put("element", element)

        fun element(element: Any?) = put("element", element)

        fun setDialog(dialog: Any?) = put("dialog", dialog)

        fun dialog(dialog: Any?) = put("dialog", dialog)

        fun setCallSource(callSource: Any?) = put("call_source", callSource)

        fun callSource(callSource: Any?) = put("call_source", callSource)

        fun setShow(show: Any?) = put("show", show)

        fun show(show: Any?) = put("show", show)

        fun build(): Parameters = Parameters(LinkedHashMap(values))

        companion object {
            @JvmStatic
            fun create() = Builder()

            @JvmStatic
            fun newBuilder() = Builder()

            @JvmStatic
            fun newInstance() = Builder()
        }
    }
}
