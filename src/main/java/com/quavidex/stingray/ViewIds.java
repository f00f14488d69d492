package com.quavidex.stingray;

import com.webascender.callerid.R;

/**
 * View ids the screens of this package look up, each the R id of the same name.
 */
public final class ViewIds {

    public static final int appBar = R.id.appBar;
    public static final int backButton = R.id.backButton;
    public static final int beginsWithButton = R.id.beginsWithButton;
    public static final int blockFabMenu = R.id.blockFabMenu;
    public static final int blockFromContactsButton = R.id.blockFromContactsButton;
    public static final int blockFromRecentsButton = R.id.blockFromRecentsButton;
    public static final int blockListRecyclerView = R.id.blockListRecyclerView;
    public static final int blockListTextView = R.id.blockListTextView;
    public static final int callScreenerSwitch = R.id.callScreenerSwitch;
    public static final int enterNumberButton = R.id.enterNumberButton;
    public static final int fabMenuContainer = R.id.fabMenuContainer;
    public static final int gridView = R.id.gridView;
    public static final int locationSelectorIcon = R.id.locationSelectorIcon;
    public static final int locationSelectorLayout = R.id.locationSelectorLayout;
    public static final int locationSelectorText = R.id.locationSelectorText;
    public static final int mapWrapper = R.id.mapWrapper;
    public static final int marker = R.id.marker;
    public static final int notAvailable = R.id.notAvailable;
    public static final int premiumPromptView = R.id.premiumPromptView;
    public static final int progressBar = R.id.progressBar;
    public static final int recentPlacesRecyclerView = R.id.recentPlacesRecyclerView;
    public static final int searchActionButton = R.id.searchActionButton;
    public static final int searchResultsRecyclerView = R.id.searchResultsRecyclerView;
    public static final int searchText = R.id.searchText;
    public static final int setLocationButton = R.id.setLocationButton;
    public static final int toolBar = R.id.toolBar;
    public static final int zeroResults = R.id.zeroResults;

    private ViewIds() {
    }
}
