/*
 * Builds the popup menu for one caller log entry and turns taps on it into actions on that caller.
 * The constructor creates the items and installs one click listener. setItem must be called with
 * the entry before a tap, because the listener does nothing while item is null. Each item's action
 * id is the same value that is passed to getDrawable for its icon, and the listener's switch keys
 * on those values.
 */
package com.galvanor.scid.ui.callerlog;

import android.app.Activity;
import android.text.TextUtils;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.data.msglog.CallerLogItem.Factory.CallersOrder;
import com.galvanor.scid.ui.UiManager;

public class CallerQuickAction extends QuickAction {

    Activity activity;
    CallerLogItem.Factory.CallersOrder callersOrder;
    CallerLogItem item;

    public CallerQuickAction(Activity activity) {
        super(activity);
        initLayout();
        this.activity = activity;
        callersOrder = null;
        ActionItem wpItem = new ActionItem(2130837713,
                getApp().getDataManager().getString(2131427542),
                ScidApp.getInstance().getResources().getDrawable(
                        2130837713
                ));
        ActionItem fwdItem = new ActionItem(2130837722,
                getApp().getDataManager().getString(2131427543),
                ScidApp.getInstance().getResources().getDrawable(
                        2130837722
                ));
        // The remove item is built but not added to the menu
        ActionItem rmItem = new ActionItem(2130837715,
                getApp().getDataManager().getString(2131427544),
                ScidApp.getInstance().getResources().getDrawable(
                        2130837715
                ));
        ActionItem contactItem = new ActionItem(2130837714,
                getApp().getDataManager().getString(2131427546),
                ScidApp.getInstance().getResources().getDrawable(
                        2130837714
                ));

        addActionItem(wpItem);
        addActionItem(fwdItem);
        addActionItem(contactItem);
        setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public final void onItemClick(int actionId) {
                if (item != null) {
                    String phone = item.contact.phone;
                    switch (actionId) {
                        case 2130837713:
                            // Searching is skipped when the caller's phone is null or empty, as
                            // TextUtils.isEmpty treats both as empty.
                            if(!TextUtils.isEmpty(phone))
                                getUiManager().searchNumber(phone);
                            break;
                        case 2130837714:
                            getUiManager();
                            // showContact is static and is given the activity and the whole log
                            // item rather than only the phone.
                            UiManager.showContact(activity, item);
                            break;
                        case 2130837715:
                            // The remove type follows the list order. Frequency gives 2 and tracks
                            // rm_fr. Any other order, including a null callersOrder, gives 1 and
                            // tracks rm_re.
                            int type = 2;
                            if (callersOrder == CallerLogItem.Factory.CallersOrder.Frequency) {
                                type = 2;
                                getApp().getTracker().trackEvent("rm_fr");
                            } else {
                                type = 1;
                                getApp().getTracker().trackEvent("rm_re");
                            }
                            ScidEntity.Commands.remove(item.getEntity().id,type,false);
                            break;
                        case 2130837722:
                            // Forwarding uses the same empty-phone check as searching.
                            if(!TextUtils.isEmpty(phone))
                                getUiManager().forwardNumber(phone);
                            break;
                    }
                }
            }
        });
    }

    /**
     * item is read only when a tap arrives, so the menu acts on whichever entry was set last
     * before the tap.
     */
    public final void setItem(CallerLogItem item) {
        this.item = item;
    }

    /**
     * These static shortcuts to the app singleton let the anonymous listener reach the data
     * manager, the tracker and the UI manager.
     */
    protected static ScidApp getApp() {
        return ScidApp.getInstance();
    }

    protected static UiManager getUiManager() {
        return ScidApp.getInstance().getUiManager();
    }
}
