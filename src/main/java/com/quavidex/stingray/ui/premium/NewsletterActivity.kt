/*
 * Hosts the newsletter screen in a toolbar layout, titling the toolbar from the remote config key
 * newsletter_title.
 */
package com.quavidex.stingray.ui.premium

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.manager.RemoteConfigManager
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.util.ViewUtils
import com.webascender.callerid.R
import javax.inject.Inject

class NewsletterActivity : BaseActivity() {

    @Inject lateinit var remoteConfigManager: RemoteConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede the remote config read below.
        component.inject(this)
        setContentView(R.layout.activity_appbar)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolBar)
        ViewUtils.setupToolbar(toolbar, this, remoteConfigManager.getString("newsletter_title"))
        // This replace runs on every onCreate, including recreation, so any restored fragment in
        // the container is swapped for a new NewsletterFragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, NewsletterFragment())
                .commit()
    }
}
