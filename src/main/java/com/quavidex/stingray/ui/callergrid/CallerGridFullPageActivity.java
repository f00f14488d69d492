/*
 * Shows one kind of caller, people or businesses, as a full-screen grid of four columns. onCreate
 * reads the kind from the intent, sets the toolbar title and asks the injected presenter to load
 * that kind. The presenter is attached to this activity as its view and hands the result to
 * showCallers, which fills the adapter and swaps the progress bar for the grid. Grid clicks travel
 * from the adapter through HandleItemClickFunction to handleItemClick, which either opens a picker
 * dialog or launches a browser.
 */
package com.quavidex.stingray.ui.callergrid;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.stingray.ViewIds;
import com.quavidex.stingray.manager.CallerGridManager.CallerGridItem;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.model.PhoneType;
import com.quavidex.stingray.ui.CallPickerDialog;
import com.quavidex.stingray.ui.common.BaseActivity;
import com.quavidex.stingray.util.BrowserLauncher;
import com.quavidex.stingray.util.MapUtils;
import com.quavidex.stingray.util.ToolbarUtils;
import com.webascender.callerid.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CallerGridFullPageActivity extends BaseActivity implements CallerGridView {
    public CallerGridPresenter presenter;
    public CallerGridAdapter adapter;
    public CallerGridAnalytics analytics;
    private HashMap viewCache;

    public CallerGridFullPageActivity() {
    }

    /**
     * Does nothing for a null or empty map. With two or more entries it builds IdentityData
     * carrying the whole map and opens CallPickerDialog; with exactly one entry it passes that
     * entry's key to BrowserLauncher. The type string is also the analytics label. Only the value
     * "CONTACT" yields IdentitySource.CONTACT, and any other value gives UNAVAILABLE.
     */
    private final void handleItemClick(Map<String, ? extends PhoneType> callers, String type) {
        if (!MapUtils.isNullOrEmpty(callers)) {
            if (callers.size() > 1) {
                IdentityData.IdentityDataBuilder builder = IdentityData.empty();
                builder.setPhoneTypeMap((Map) callers);
                boolean isContact = Intrinsics.areEqual(type, "CONTACT");
                builder.setIdentitySource(isContact ? IdentitySource.CONTACT : IdentitySource.UNAVAILABLE);
                IdentityData identityData = builder.build();
                                CallerGridAnalytics callerGridAnalytics = this.analytics;

                CallPickerDialog.newInstance(this, identityData, callerGridAnalytics.createPickerTracker(type));
            } else {
                // The size is exactly one here, so element 0 of the key list is the only key.
                BrowserLauncher.launch(this, (String) kotlin.collections.CollectionsKt.toList(callers.keySet()).get(0));
                CallerGridAnalytics callerGridAnalytics = this.analytics;

                callerGridAnalytics.trackSingleCallerClick(type);
            }

        }
    }

    /**
     * Looks each view up once and keeps it in a map keyed by the boxed id. A null lookup result is
     * stored too, but it reads back as null, so that id is searched again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void showCallers(List<CallerGridItem> callersList) {
        CallerGridAdapter callerGridAdapter = this.adapter;

        callerGridAdapter.setCallers(callersList);
        callerGridAdapter = this.adapter;

        callerGridAdapter.setLoaded(true);
        RecyclerView gridView = (RecyclerView) this.getCachedView(ViewIds.gridView);
        // Four spans, orientation 1 (vertical), not reversed. It is set on every call, so a
        // repeated call replaces the layout manager.
        gridView.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        gridView = (RecyclerView) this.getCachedView(ViewIds.gridView);
        callerGridAdapter = this.adapter;

        gridView.setAdapter(callerGridAdapter);
        ProgressBar progressBar = (ProgressBar) this.getCachedView(ViewIds.progressBar);
        // 8 is View.GONE and the 0 below is View.VISIBLE, so the spinner goes away and the grid
        // appears in the same call.
        progressBar.setVisibility(8);
        gridView = (RecyclerView) this.getCachedView(ViewIds.gridView);
        gridView.setVisibility(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getCachedView, since findViewById searches this content
        // view.
        this.setContentView(R.layout.activity_callergrid_full);
        // Injection must come before any use of presenter, adapter or analytics, which are null
        // until then.
        this.getComponent().inject(this);
        CallerGridPresenter gridPresenter = this.presenter;

        // Attached before a load starts, so the presenter has a view to deliver callers to.
        gridPresenter.attachView(this);
        // The -1 default marks a missing extra and throws below. Any value other than 98 or 99
        // throws in the switch.
        int dataType = this.getIntent().getIntExtra("callergrid_data_type", -1);
        if (dataType == -1) {
            throw new RuntimeException("CallerGridFullPageActivity got no type intent (people or places).");
        }

        Toolbar toolbar;
        String title;
        switch (dataType) {
            case 98:
                toolbar = (Toolbar) this.getCachedView(ViewIds.toolBar);
                title = this.getString(R.string.callergrid_people);
                ToolbarUtils.setupToolbar(toolbar, this, title, false);
                gridPresenter = this.presenter;

                gridPresenter.loadPeople();
                break;
            case 99:
                Toolbar businessToolbar = (Toolbar) this.getCachedView(ViewIds.toolBar);
                String businessTitle = this.getString(R.string.callergrid_businesses);
                ToolbarUtils.setupToolbar(businessToolbar, this, businessTitle, false);
                gridPresenter = this.presenter;

                gridPresenter.loadBusinesses();
                break;
            default:
                throw new RuntimeException(
                        "CallerGridFullPageActivity did not get a proper data type intent (people or places).");
        }

        CallerGridAdapter callerGridAdapter = this.adapter;

        // Clicks reach the private handleItemClick through this function reference.
        callerGridAdapter.setOnItemClickListener(new HandleItemClickFunction(this));
    }

    /**
     * Static bridge that lets the inner function class call the private handleItemClick.
     */
    public static final void dispatchItemClick(CallerGridFullPageActivity activity, Map callers, String type) {
        activity.handleItemClick(callers, type);
    }

    // Function reference to handleItemClick, passed to the adapter as its click listener.
    final class HandleItemClickFunction extends kotlin.jvm.internal.FunctionReference implements Function2 {
        HandleItemClickFunction(CallerGridFullPageActivity activity) {
            // Arity 2, with the activity stored as the bound receiver that onItemClick casts back.
            super(2, activity);
        }

        @Override
        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CallerGridFullPageActivity.class);
        }

        @Override
        public final String getName() {
            return "handleItemClick";
        }

        /**
         * The owner, name and this JVM signature describe the referenced method to Kotlin
         * reflection, so they must match handleItemClick's parameters.
         */
        @Override
        public final String getSignature() {
            return "handleItemClick(Ljava/util/Map;Ljava/lang/String;)V";
        }

        @Override
        public Object invoke(Object first, Object second) {
            // Casts the untyped arguments back to the map and the type string. Unit is returned
            // because a Kotlin function that returns nothing still yields Unit.
            this.onItemClick((Map) first, (String) second);
            return kotlin.Unit.INSTANCE;
        }

        public final void onItemClick(Map<String, ? extends PhoneType> p1, String p2) {
            CallerGridFullPageActivity.dispatchItemClick((CallerGridFullPageActivity) this.receiver, p1, p2);
        }
    }
}
