/*
 * Shows the privacy and data settings list. Items are loaded once in onViewCreated, after the view
 * exists, because the base settings setter needs the view. Every click, after base handling,
 * reports the whole current item list through DataCollectionReporter. The click is then routed by
 * its DataSettings id to the system app settings or to a remote-config URL.
 */
package com.quavidex.stingray.ui.local.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SettingsManager
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject

class DataFragment : GenericSettingsFragment() {

  @Inject
  lateinit var remoteConfigManager: RemoteConfigManager

  @Inject
  lateinit var dataFragmentAnalytics: DataCollectionReporter

  private val settingsKey = "privacy_and_data"

  override val screenName: String? get() = settingsKey

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentComponent
        .inject(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setupToolbar() {
    val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolBar)
    ViewUtils.configureToolbar(toolbar, requireActivity(), getString(R.string.settings_pd_title))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This is assigned after super.onViewCreated so that requireView in the base updateAdapter
    // finds the inflated view.
    settings = settingsManager.getDataItems()
  }

  override fun onSettingClicked(setting: SettingItem, value: Boolean?) {
    super.onSettingClicked(setting, value)
    // Reporting runs after the base handling, so a switch that was just toggled is reported with
    // its new value, and it runs for every item id.
    dataFragmentAnalytics.reportCollectedData(settings)

    when (setting.id) {
      SettingsManager.DataSettings.APP_PERMISSIONS.name -> {
        ViewUtils.openAppSettings(requireActivity())
      }
      SettingsManager.DataSettings.MANAGE_DATA.name -> {
        // The manage-data URL comes from remote config rather than from string resources.
        val manageDataUrl = remoteConfigManager.getString("manage_data_url")
        ContactActions.openUrl(requireActivity(), manageDataUrl)
      }
    }
  }

}
