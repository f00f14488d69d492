/*
 * Base class for settings screens that show SettingItem lists in a sectioned RecyclerView.
 * Subclasses assign settings; the setter loads each switch's value from stored preferences, then
 * rebuilds the adapters. onActivityCreated sets up the toolbar and layout manager and routes
 * adapter toggles to onSettingClicked. That method writes switch values back to preferences and
 * tracks the click; subclasses call super first and then act on the item id. Because updateAdapter
 * calls requireView, settings can only be assigned once the view exists.
 */
package com.quavidex.stingray.ui.local.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.SettingsManager
import com.quavidex.stingray.manager.UserSettingsManager
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject
import app.recyclerview.SectionAdapter
import app.recyclerview.SectionItemDecoration

abstract class GenericSettingsFragment : BaseFragment() {

  @Inject
  lateinit var settingsAdapter: SettingsAdapter

  @Inject
  lateinit var genericSettingsFragmentAnalytics: SettingAnalyticsTracker

  @Inject
  lateinit var deviceUserInfoManager: UserSettingsManager

  @Inject
  lateinit var settingsManager: SettingsManager

  /**
   * The items in the assigned list are changed in place. Assigning before the view exists makes
   * requireView throw IllegalStateException.
   */
  open var settings: List<SettingItem> = listOf()
    set(value) {
      field = value
      // Switchable items take their current state from the stored preferences
      settings.forEach {
        val key = it.preferencesKey
        // Items that are not switchable or have no key keep whatever switchValue they already
        // carried.
        if (it.switchable && key != null) {
          it.switchValue = deviceUserInfoManager.isPreferenceEnabled(key)
        }
      }
      updateAdapter(settings)
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentComponent
        .inject(this)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setupToolbar()
    setupRecyclerView()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_data, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun updateAdapter(items: List<SettingItem>) {
    settingsAdapter.settingItems = items
    // Each assignment builds a new SectionAdapter and decoration around the same injected
    // settingsAdapter.
    val sectionAdapter =
      SectionAdapter(requireContext(), R.color.white, R.layout.local_section, R.id.section_text, settingsAdapter)

    // Section headers are derived from the items themselves, so reordering or regrouping items
    // changes the sections shown.
    val sections = SettingItem.buildSections(items)
    sectionAdapter.setSections(sections)

    val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
    recyclerView.adapter = sectionAdapter

    val itemDecoration =
      SectionItemDecoration(requireContext(), resources.getDimension(R.dimen.local_recycler_view_start_padding).toInt(),
        sectionAdapter)
    itemDecoration
        .setDrawDividers(true)
    itemDecoration
        .setDrawLastDivider(false)
    itemDecoration
        .setDrawSectionDividers(true)
    ViewUtils.setItemDecoration(recyclerView, itemDecoration)

    recyclerView.adapter?.notifyDataSetChanged()
  }

  private fun setupRecyclerView() {
    val recyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
    recyclerView.layoutManager = LinearLayoutManager(context)
    // Toggles reach onSettingClicked only after this listener is set in onActivityCreated.
    settingsAdapter.onToggleListener = { setting, value ->
      onSettingClicked(setting, value)
    }
  }

  open fun onSettingClicked(setting: SettingItem, value: Boolean?) {
    // The incoming value is stored only for switchable items, and it replaces the old value even
    // when it is null.
    if (setting.switchable) {
      setting.switchValue = value
    }

    val key = setting.preferencesKey
    val switchValue = setting.switchValue

    // For example, a switchable item with key "k" and value false writes false to "k". A null
    // value clears switchValue and skips the write.
    if (setting.switchable && key != null && switchValue != null) {
      deviceUserInfoManager.setPreferenceFlag(key, switchValue)
    }

    // Tracking runs for every click, switchable or not, tagged with the subclass's screenName.
    genericSettingsFragmentAnalytics.trackSettingItem(setting, screenName)
  }

  abstract fun setupToolbar()
}
