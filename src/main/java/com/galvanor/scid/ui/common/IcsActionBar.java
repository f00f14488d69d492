/*
 * Builds a custom action bar that hosts image buttons and mirrors an activity's options menu into
 * a popup drop menu. bindViews looks up the home icon, title, subtitle and button container, and
 * creates a first drop menu. bindActivity then fills a SimpleMenu through the activity's own menu
 * callbacks and recreates the drop menu. It adds one overflow button when the menu has items, then
 * copies each item into the drop menu. A tap on the overflow button shows the drop menu, other
 * buttons and the home icon go to the registered listener, and a drop-menu pick goes back to the
 * activity's onOptionsItemSelected.
 */
package com.galvanor.scid.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.ui.ScidRelativeLayout;

public class IcsActionBar extends ScidRelativeLayout {
    Activity activity;
    IcsActionBarDropMenu dropMenu;
    SimpleMenu menu;

    private boolean iconAdded;

    OnIcsActionBarClickListener clickListener;

    public ImageView homeIcon;
    public TextView titleView;
    private TextView subtitleView;
    public LinearLayout buttonContainer;

    public IcsActionBar(Context context) {
        super(context);
    }

    public IcsActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IcsActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes any open drop menu when the bar leaves its window. dropMenu is non-null only
        // after bindViews or bindActivity has created it.
        dropMenu.dismiss();
        super.onDetachedFromWindow();
    }

    public final void bindActivity(Activity activity) {
        this.activity = activity;
        this.menu = new SimpleMenu(activity);
        // Asks the activity to fill the menu so the bar shows the items the activity defines.
        // onPrepareOptionsMenu runs after creation, so any changes it makes are reflected here.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, this.menu);
        activity.onPrepareOptionsMenu(this.menu);

        // Builds a fresh drop menu, so items added to the one created in bindViews are not carried
        // over.
        createDropMenu();

        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);

            // iconAdded limits the bar to a single overflow button however many items there are.
            // For example, three items give one button and three drop entries, while an empty menu
            // adds no button.
            if (!iconAdded) {
                // overflow button opening the drop menu
                addActionButton(2130837635);
                iconAdded = true;
            }
            dropMenu.addItem(item);
        }
    }

    public final void setClickListener(OnIcsActionBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setSubtitle(String subString) {
        subtitleView.setText(subString);
        subtitleView.setVisibility(View.VISIBLE);
    }

    private void createDropMenu() {
        dropMenu = new IcsActionBarDropMenu(getContext(), new IcsActionBarDropMenu.OnActionBarMenuItemClickListener() {
            @Override
            public final void onMenuItemClick(int i) {
                // activity stays null until bindActivity runs, so picks made before then are
                // ignored. The index i is passed through menu.findItemIndex to get the position
                // used with getItem.
                if (activity != null) {
                    int itemID = menu.findItemIndex(i);
                    activity.onOptionsItemSelected(menu.getItem(itemID));
                }
            }
        });
    }

    /**
     * Creates a button for the resource id, tags it with that id, sets its padding and appends it
     * to buttonContainer. buttonContainer must already have been set by bindViews. The button is
     * returned so callers can adjust it further.
     */
    public final ImageButton addActionButton(int resourceId) {
        Context context = getContext();
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundResource(2130837563);
        imageButton.setImageResource(resourceId);
        // The tag is stored as an Integer, and the click handler parses its text back to tell the
        // overflow button from the others.
        imageButton.setTag(resourceId);
        // the overflow button gets a narrower right padding
        if (resourceId == 2130837635)
            imageButton.setPadding(ui().dpToPx(8), imageButton.getPaddingTop(), ui().dpToPx(4), imageButton.getPaddingBottom());
        else
            imageButton.setPadding(ui().dpToPx(9), imageButton.getPaddingTop(), ui().dpToPx(9), imageButton.getPaddingBottom());

        buttonContainer.addView(imageButton);

        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overflow button shows the drop menu anchored on this bar. Any other button
                // is forwarded to clickListener, and is ignored when no listener is set.
                if (view.getTag() != null && Integer.parseInt(view.getTag().toString()) == 2130837635)
                    dropMenu.show(IcsActionBar.this, false);
                else if (clickListener != null)
                    clickListener.onActionBarClick(view);
            }
        });

        return imageButton;
    }

    @Override
    protected final void bindViews() {
        homeIcon = (ImageView) findViewById(R.id.homeIcon);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        buttonContainer = (LinearLayout) findViewById(R.id.buttonContainer);

        homeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onActionBarClick(view);
            }
        });

        // Creating the drop menu here means onDetachedFromWindow has something to dismiss even if
        // bindActivity is never called.
        createDropMenu();
    }

    @Override
    protected final void onLayoutStart() {

    }

    @Override
    protected final void onLayoutEnd() {

    }

    public final void setNavIconResource(int iconResource) {
        // The nav icon is looked up on every call rather than cached in bindViews.
        ImageView navicon = (ImageView) findViewById(R.id.navicon);
        navicon.setImageResource(iconResource);
    }

    public final void setHomeIconResource(int iconResource) {
        ((ImageView) findViewById(R.id.homeIcon)).setImageResource(iconResource);
    }
}
