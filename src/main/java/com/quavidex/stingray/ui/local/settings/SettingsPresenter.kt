/*
 * BaseView presenter typed to Any; its AccountManager argument is not kept as a property.
 */
package com.quavidex.stingray.ui.local.settings

import com.quavidex.stingray.manager.AccountManager
import app.recyclerview.BaseView

class SettingsPresenter(userAccountManager: AccountManager) : BaseView<Any>()
