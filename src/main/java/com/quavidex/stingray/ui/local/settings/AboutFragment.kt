/*
 * Fills the About settings list and routes taps on its items. Items are reloaded on each onResume
 * by assigning settings, whose setter in the base class syncs switch states and rebuilds the
 * adapters. onSettingClicked lets the base class store any switch value and track the click first,
 * then matches the item id against AboutSettings enum names. Ids that match no case get only the
 * base handling.
 */
package com.quavidex.stingray.ui.local.settings

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.manager.SettingsManager
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.ui.local.navigateTo
import com.quavidex.stingray.ui.onboarding.verification.VerificationActivity
import com.quavidex.stingray.ui.setting.MyNumberFragment
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject

class AboutFragment : GenericSettingsFragment() {

  @Inject
  lateinit var remoteConfigManager: RemoteConfigManager

  private val settingsKey = "about"

  /**
   * This value is passed to the analytics call in the base onSettingClicked, so clicks here are
   * tracked under "about".
   */
  override val screenName: String? get() = settingsKey

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This injects only the field this subclass declares, after the base onCreate has already
    // injected the shared fields.
    fragmentComponent
        .inject(this)
  }

  override fun onResume() {
    super.onResume()
    // Reloading in onResume means the list is rebuilt after returning from the number screen or
    // from verification.
    settings = settingsManager.getAboutItems()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setupToolbar() {
    val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolBar)
    ViewUtils.configureToolbar(toolbar, requireActivity(), getString(R.string.settings_about))
  }

  override fun onSettingClicked(setting: SettingItem, value: Boolean?) {
    super.onSettingClicked(setting, value)

    when (setting.id) {
      SettingsManager.AboutSettings.MY_PHONE_NUMBER.name -> {
        // With a valid stored number the number screen opens inside this navigation. Otherwise
        // verification starts as a separate activity, tagged with the SETTINGS source.
        if (deviceUserInfoManager.isUserNumberValid()) {
          navigateTo(this, MyNumberFragment())
        } else {
          startActivity(
              VerificationActivity.createIntent(requireContext(), VerificationActivity.Source.SETTINGS))
        }
      }
      SettingsManager.AboutSettings.TERMS.name -> {
        // The terms URL is read from remote config, while the privacy URL below comes from a
        // bundled string resource.
        val url = remoteConfigManager.getString("settings_terms_of_use_url")
        ContactActions.openUrl(requireActivity(), url)
      }
      SettingsManager.AboutSettings.PRIVACY.name -> {
        ContactActions.openUrl(requireActivity(), requireContext().getString(R.string.settings_privacy_url))
      }
      SettingsManager.AboutSettings.PRIVACY_AND_DATA.name -> {
        navigateTo(this, DataFragment())
      }
    }
  }
}
