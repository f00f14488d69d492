/*
 * Shows one social update as an item info view. bindViews restyles the header and subtext and
 * turns the action off. bindUpdate picks an icon and footer label by provider, builds the header
 * text with check-in variants, formats the footer from the timestamp and label, and sets the
 * status line. The bound update is kept so getSocialUpdate can return it.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.DataManager.SocialAccountProvider;
import com.galvanor.scid.data.SocialUpdates;
import com.galvanor.scid.data.SocialUpdates.SocialUpdate;
import com.galvanor.scid.data.loadable.ImageData;

public class SocialInfoView extends ItemInfoView {
    private SocialUpdates.SocialUpdate socialUpdate;

    /**
     * public methods
     */

    public SocialInfoView(Context context) {
        super(context);
        // Both constructors set the same info type, so the value does not depend on how the view
        // is inflated.
        setInfoType("social");
    }

    public SocialInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setInfoType("social");
    }

    /**
     * protected methods
     */

    @Override
    protected final void bindViews() {
        super.bindViews();
        // Restyles the header and subtext on top of what super.bindViews set up.
        headerView.setTextAppearance(context(), 2131230744);
        subtextView.setTextAppearance(context(), 2131230745);
        setActionEnabled(false);
    }

    /**
     * single function to take care of binding social networking data.
     */
    public final void bindUpdate(SocialUpdates.SocialUpdate socialUpdate) {
        this.socialUpdate = socialUpdate;
        // Both values stay 0 for any provider not matched by the switch below.
        int iconResource = 0;
        int footerResource = 0;
        switch (socialUpdate.provider) {
            case Facebook:
                iconResource = 2130837716;
                footerResource = 2131099837;
                break;
            case Twitter:
                iconResource = 2130837719;
                footerResource = 2131099838;
                break;
            case LinkedIn:
                iconResource = 2130837717;
                footerResource = 2131099839;
                break;
           default:
        }

        // update head icon resource
        setHeadIcon(iconResource);

        String text = "";
        boolean blueLink = false;
        // grab title
        if( socialUpdate.isCheckin ) {
            if( TextUtils.isEmpty(socialUpdate.title) ) {
                text = strings().format(2131099842, new Object[]{socialUpdate.checkinTitle});
            } else {
                text = strings().format(2131099843, new Object[]{socialUpdate.title, socialUpdate.checkinTitle});
            }
        } else {
            text = socialUpdate.title;
            if( socialUpdate.provider == DataManager.SocialAccountProvider.Twitter ) {
                blueLink = true;
            }
        }
        setHeaderText(text, blueLink);

        // footer bind
        text = strings().format(2131099840, new Object[]{ui().formatDate(socialUpdate.timestamp), strings().getString(footerResource)});
        setFooterText(text);

        // status view bind
        ImageData left = new ImageData(socialUpdate.provider, false, 2130837785);
        // now create the actual text
        text = socialUpdate.statusTitle;
        setStatus(text, left);
    }

    /**
     * Returns the update last passed to bindUpdate, or null if none has been bound yet.
     */
    public final SocialUpdates.SocialUpdate getSocialUpdate() {
        return socialUpdate;
    }
}
