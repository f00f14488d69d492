/*
 * Hosts the "add to block list" picker and fills it with a contacts or a call-log fragment, chosen
 * by a BlockSource value sent in the launch intent. createIntent stores that value as a
 * serializable extra under "block_from_source", and onCreate reads it back with the same key. On
 * first creation onCreate puts the matching fragment into the container view, and the toolbar's
 * back arrow closes the screen.
 */
package com.quavidex.stingray.features.pelvoTec.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavidex.stingray.ui.common.BaseActivity
import com.quavidex.stingray.ui.common.BaseFragment
import com.webascender.callerid.R
import app.ui.binding.PelvoTecBinding

class PelvoTecActivity : BaseActivity() {

    private lateinit var binding: PelvoTecBinding

    /**
     * The launch intent carries this enum as a Serializable, while PelvoTecViewModel puts its name
     * ("CONTACTS" or "CALL_LOGS") into result intents as a plain string.
     */
    enum class BlockSource {
        CONTACTS, CALL_LOGS
    }

    companion object {
        /**
         * The extra uses the Serializable overload of putExtra, so onCreate must read it with
         * getSerializableExtra and the same key.
         */
        fun createIntent(context: Context, blockSource: BlockSource): Intent {
            val intent = Intent(context, PelvoTecActivity::class.java)
            intent.putExtra("block_from_source", blockSource)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)

        binding = PelvoTecBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = resources.getString(R.string.add_to_block_list)
        // The navigation arrow takes the same path as the system back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // This runs only on first creation, because after a configuration change the fragment
        // manager restores the fragment already in the container; replacing it again would discard
        // that fragment's state.
        if (savedInstanceState == null) {
            // The source extra may be missing; without a source no fragment is added.
            val intent = intent
            val blockSource: BlockSource? = intent?.getSerializableExtra("block_from_source") as BlockSource?
            val blockSourceUnwrapped = blockSource ?: return

            // This when is exhaustive, so any new BlockSource value has to be given a fragment
            // here before the code compiles.
            val fragment: BaseFragment = when (blockSourceUnwrapped) {
                BlockSource.CONTACTS -> PelvoTecContactsFragment()
                BlockSource.CALL_LOGS -> PelvoTecCallLogsFragment()
            }

            with(supportFragmentManager.beginTransaction()) {
                replace(R.id.container, fragment)
                commit()
            }
        }
    }
}
