/*
 * Shows the call-log details screen. It inflates the layout, then builds the navigation graph in
 * code, with callLogDetailsFragment as the start destination. The launching intent's extras are
 * passed to that start fragment as its arguments, so the CallLogItem that createIntent stores
 * reaches the fragment.
 */
package com.quavidex.stingray.features.callDetails.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.quavidex.stingray.model.CallLogItem
import com.quavidex.stingray.ui.common.BaseActivity
import com.webascender.callerid.R
import app.ui.binding.CallLogDetailsBinding

class CallDetailsActivity : BaseActivity() {

    private lateinit var binding: CallLogDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallLogDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run after setContentView, because the NavHostFragment is looked up in the
        // layout inflated above.
        setupNavGraph()
    }

    private fun setupNavGraph() {
        val host = supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as NavHostFragment

        val navController = host.navController
        val graph = navController.navInflater.inflate(R.navigation.call_log_details_nav_graph)

        // Setting the start destination here overrides whatever start the graph resource declares.
        graph.setStartDestination(R.id.callLogDetailsFragment)
        // intent.extras can be null when the activity is started without extras. In that case the
        // start fragment gets no arguments.
        navController.setGraph(graph, intent.extras)
    }

    companion object {
        fun createIntent(
            context: Context,
            callLogItem: CallLogItem
        ): Intent {
            return Intent(context, CallDetailsActivity::class.java).apply {
                // This key is the name under which the item appears in the start fragment's
                // arguments.
                putExtra("callLogItem", callLogItem)
            }
        }
    }
}
