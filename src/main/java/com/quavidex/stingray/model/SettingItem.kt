/*
 * Describes one settings row, and buildSections turns a list of rows into the section headers for
 * SectionAdapter.
 */
package com.quavidex.stingray.model

import app.recyclerview.SectionAdapter

data class SettingItem(
        val id: String,
        val title: String,
        val subtitle: String? = null,
        val section: String? = null,
        val switchable: Boolean = false,
        var switchValue: Boolean? = null,
        val analyticsMarker: String? = null,
        val preferencesKey: String? = null,
        val userPropertyFlag: String? = null
) {
    companion object {
        // Emits a section header at every index where the section differs from the previous item's.
        fun buildSections(settings: List<SettingItem>) = settings.mapIndexedNotNull { index, setting ->
            when (setting.section) {
                // Compares each section with the previous one. For sections [A, A, B] this gives
                // headers at 0 and 2. At index 0, getOrNull(-1) yields null, so a header appears
                // only if the first section is non-null.
                settings.getOrNull(index - 1)?.section -> null
                else -> SectionAdapter.Section(index, setting.section!!)
            }
        }
    }
}
