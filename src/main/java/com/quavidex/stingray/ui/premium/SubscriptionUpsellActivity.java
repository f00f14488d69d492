/*
 * Builds the launch intent for the upsell screen and, on creation, injects the activity, tints the
 * status bar and places a new upsell fragment into the container of the single-panel layout. The
 * source travels from IntentFactory.createIntent through the intent extras to onCreate, where any
 * missing or wrongly typed value falls back to Source.DEFAULT.
 */
package com.quavidex.stingray.ui.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.ui.premium.upsell.SubscriptionUpsellFragmentImpl;
import com.quavidex.stingray.util.ViewUtils;
import com.webascender.callerid.R;

/**
 * Hosts SubscriptionUpsellFragmentImpl in a single panel; the source comes from EXTRA_SOURCE.
 */
public final class SubscriptionUpsellActivity extends BaseActivity {
    /**
     * The factory's constructor is private, so this shared instance is the only one.
     */
    public static final SubscriptionUpsellActivity.IntentFactory intentFactory = new SubscriptionUpsellActivity.IntentFactory();

    /**
     * Returns a launch Intent built by the shared factory, despite the method's name.
     */
    public static final Intent getIntentFactory(Context context, SubscriptionUpsellFragmentImpl.Source source) {
        return intentFactory.createIntent(context, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate and before the layout and fragment are set up.
        this.getComponent().inject(this);
        ViewUtils.setStatusBarColor(this, R.color.premium_upsell_status_bar);
        this.setContentView(R.layout.activity_single_panel);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        SubscriptionUpsellFragmentImpl.Companion factory = SubscriptionUpsellFragmentImpl.Companion;

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        Object source;
        // Extras are null when the activity is launched without any, which leaves the source null.
        if(extras != null) {
            source = extras.getSerializable("EXTRA_SOURCE");
        } else {
            source = null;
        }

        // A value of any other type becomes null here rather than failing the cast, and is then
        // replaced by DEFAULT.
        SubscriptionUpsellFragmentImpl.Source upsellSource =
                (SubscriptionUpsellFragmentImpl.Source)(source instanceof SubscriptionUpsellFragmentImpl.Source ? source : null);
        if(upsellSource == null) {
            upsellSource = SubscriptionUpsellFragmentImpl.Source.DEFAULT;
        }

        Fragment fragment = factory.newInstance(upsellSource);
        // replace swaps out any fragment already in the container, so each onCreate leaves a
        // single upsell fragment there.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context, SubscriptionUpsellFragmentImpl.Source source) {
            Intent intent = new Intent(context, SubscriptionUpsellActivity.class);
            // Stored under "EXTRA_SOURCE", the key onCreate reads; a null source arrives as null
            // and onCreate uses DEFAULT.
            intent.putExtra("EXTRA_SOURCE", source);
            return intent;
        }
    }
}
