package com.quavidex.stingray;

import com.webascender.callerid.R;

/**
 * View ids the older screens look up by name; each points at the R id of the same name.
 */
public final class ViewIds {

    public final static int appBar = R.id.appBar;
    public final static int backButton = R.id.backButton;
    public final static int beginsWithButton = R.id.beginsWithButton;
    public final static int blockFabMenu = R.id.blockFabMenu;
    public final static int blockFromContactsButton = R.id.blockFromContactsButton;
    public final static int blockFromRecentsButton = R.id.blockFromRecentsButton;
    public final static int blockListRecyclerView = R.id.blockListRecyclerView;
    public final static int blockListTextView = R.id.blockListTextView;
    public final static int callScreenerSwitch = R.id.callScreenerSwitch;
    public final static int enterNumberButton = R.id.enterNumberButton;
    public final static int fabMenuContainer = R.id.fabMenuContainer;
    public final static int gridView = R.id.gridView;
    public final static int locationSelectorIcon = R.id.locationSelectorIcon;
    public final static int locationSelectorLayout = R.id.locationSelectorLayout;
    public final static int locationSelectorText = R.id.locationSelectorText;
    public final static int mapWrapper = R.id.mapWrapper;
    public final static int marker = R.id.marker;
    public final static int notAvailable = R.id.notAvailable;
    public final static int premiumPromptView = R.id.premiumPromptView;
    public final static int progressBar = R.id.progressBar;
    public final static int recentPlacesRecyclerView = R.id.recentPlacesRecyclerView;
    public final static int searchActionButton = R.id.searchActionButton;
    public final static int searchResultsRecyclerView = R.id.searchResultsRecyclerView;
    public final static int searchText = R.id.searchText;
    public final static int setLocationButton = R.id.setLocationButton;
    public final static int toolBar = R.id.toolBar;
    public final static int zeroResults = R.id.zeroResults;

    private ViewIds() {
    }
}
