/*
 * Shows the help and support list and acts on taps. Items are loaded in onViewCreated, after the
 * view exists, because the base settings setter needs the view. After base handling, each click is
 * dispatched by its HelpSettings id. The targets are the ZenDesk help center, a feedback dialog, a
 * share sheet, or a URL taken from string resources.
 */
package com.quavidex.stingray.ui.local.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.FeedbackManager
import com.quavidex.stingray.manager.SettingsManager
import com.quavidex.stingray.manager.ZenDeskManager
import com.quavidex.stingray.model.SettingItem
import com.quavidex.stingray.util.ContactActions
import com.quavidex.stingray.util.ViewUtils
import app.feedback.FeatureHandler
import com.webascender.callerid.R
import javax.inject.Inject

class HelpFragment : GenericSettingsFragment() {

  /**
   * This is filled by this fragment's own inject call in onCreate, not by the base class.
   */
  @Inject
  lateinit var zenDeskManager: ZenDeskManager

  private val settingsKey = "help"

  override val screenName: String? get() = settingsKey

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    fragmentComponent
        .inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    settings = settingsManager.getHelpItems()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun setupToolbar() {
    val toolbar = requireView().findViewById<Toolbar>(ResourceIds.toolBar)
    ViewUtils.configureToolbar(toolbar, requireActivity(), getString(R.string.settings_help_support))
  }

  override fun onSettingClicked(setting: SettingItem, value: Boolean?) {
    super.onSettingClicked(setting, value)

    when (setting.id) {
      SettingsManager.HelpSettings.HELP.name -> openZenDesk()
      SettingsManager.HelpSettings.RATE.name -> showFeedbackDialog()
      SettingsManager.HelpSettings.SHARE.name -> {
        // The share title and body are both plain string resources, so changing what is shared
        // needs no code change.
        ContactActions.shareText(
          requireContext(),
          getString(R.string.settings_share_this_app_title),
          getString(R.string.settings_share_this_app_body)
        )
      }
      SettingsManager.HelpSettings.WEBSITE.name -> {
        ContactActions.openUrl(requireActivity(), getString(R.string.settings_visit_our_website_url))
      }
      SettingsManager.HelpSettings.FACEBOOK.name -> {
        ContactActions.openUrl(requireActivity(), getString(R.string.settings_like_us_on_fb_url))
      }
      SettingsManager.HelpSettings.TWITTER.name -> {
        ContactActions.openUrl(requireActivity(), getString(R.string.settings_follow_us_on_tw_url))
      }
    }
  }


  private fun showFeedbackDialog() {
    val source = FeedbackManager.Source.HELP
    // A new FeatureHandler is built on every click with the HELP source and shown at once against
    // the current activity.
    FeatureHandler(source, requireActivity())
        .show()
  }

  private fun openZenDesk() {
    // The help center is opened from the hosting activity, so the fragment must still be attached
    // when this runs.
    zenDeskManager.showHelpCenter(requireActivity())
  }
}
