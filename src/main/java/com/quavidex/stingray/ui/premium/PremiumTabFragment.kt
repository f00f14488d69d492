package com.quavidex.stingray.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavidex.stingray.manager.PremiumManager
import com.quavidex.stingray.ui.common.BaseFragment
import com.webascender.callerid.R
import javax.inject.Inject

/**
 * Hosts either the premium info or the basic plan content, chosen by PremiumManager.
 */
class PremiumTabFragment : BaseFragment(), PremiumTabView {
    @Inject lateinit var premiumManager: PremiumManager
    @Inject lateinit var presenter: PremiumChangeRefresher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this@PremiumTabFragment)
        presenter.setView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.refresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The plan content is added through this fragment's child fragment manager, so visibility is
        // forwarded to the last fragment there. It does nothing when the tab is not attached or that
        // manager has no fragments.
        if (isAdded) childFragmentManager.fragments.lastOrNull()?.setUserVisibleHint(isVisibleToUser)
    }

    override fun showPlanContent() {
        val fragment = if (premiumManager.isPremium()) {
            PremiumInfoFragment()
        } else {
            BasicPlanFragment()
        }

        // replace swaps out any earlier content in premiumContent, so repeated calls leave one
        // fragment there.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.premiumContent, fragment)
            .commit()
    }
}
