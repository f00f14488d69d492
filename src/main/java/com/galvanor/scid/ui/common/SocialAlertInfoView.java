/*
 * Shows one social update: a provider icon, the message as the title, and a footer with the
 * update's age and the provider name. The public setUpdate stores the update and maps its provider
 * to an icon and a provider string, then hands them to the private overload that fills the views.
 * applyTheme adds dark colours on top of the parent's theme.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvanor.contact.graph.SocialPostType;
import com.galvanor.scid.R;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.social.SocialUpdate;
import com.galvanor.scid.ui.callerid.BaseCallerIdView;

public class SocialAlertInfoView extends ItemInfoView
{
    private SocialUpdate mUpdate;

    public SocialAlertInfoView(Context context)
    {
        super(context);
        // Both constructors set the same info type label on the parent.
        setInfoType("social update");
    }

    public SocialAlertInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setInfoType("social update");
    }

    /**
     * Only DARK changes colours beyond what the parent applies; every other theme keeps the
     * parent's result.
     */
    public void applyTheme(BaseCallerIdView.ColorTheme selectedTheme)
    {
        super.applyTheme(selectedTheme);
        switch (selectedTheme)
        {
            case DARK:
                mTitle.setTextColor(getResources().getColor(R.color.bg_light));
                mFooterText.setTextColor(getResources().getColor(R.color.light_grey));
                mBaseLayout.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));
                findViewById(R.id.divider).setBackgroundColor(getResources().getColor(
                        R.color.dark_caller_id_divider));
                break;
            default:
                break;
        }
    }

    /**
     * Reads the update from mUpdate, which the public setUpdate assigns before calling this
     * method.
     */
    private void setUpdate(SocialUpdate update, int resIdImg, int resIdProvider)
    {
        setImageResource(mIcon, resIdImg);

        // A check-in without a place shows only its message; with a place, the message and the
        // place are combined through the checked-in format string.
        if (mUpdate.mStatusInfo.mType == SocialPostType.Checkin)
        {
            if (TextUtils.isEmpty(mUpdate.mStatusInfo.mPlace))
            {
                setText(mTitle, mUpdate.mStatusInfo.mMessage);
            }
            else
            {
                setText(mTitle, dm().gs(R.string.alert_checked_in_with_message_format,
                                                             mUpdate.mStatusInfo.mMessage,
                                                             update.mStatusInfo.mPlace));
            }
        }
        else
        {
            // Twitter messages are rendered as HTML; messages from other providers are set as
            // plain text.
            if(mUpdate.mProvider == DataManager.SocialAccountProvider.Twitter)
            {
                setHtmlText(mTitle, mUpdate.mStatusInfo.mMessage);
            } else {
                setText(mTitle, mUpdate.mStatusInfo.mMessage);
            }
        }

        // The footer joins the age text for mUtc with the provider name through a format string,
        // and is then upper-cased and set as HTML.
        String footer = dm().gs(R.string.status_when_format,
                                                 ui().agoString(mUpdate.mUtc),
                                                 dm().gs(resIdProvider));

        setHtmlText(mFooterText, footer.toUpperCase());
    }

    public void setUpdate(SocialUpdate update)
    {
        mUpdate = update;

        int resIdImg, resIdProvider;

        switch (update.mProvider)
        {

            case Twitter:
                resIdImg = R.drawable.micro_ic_twitter;
                resIdProvider = R.string.source_twitter;
                break;
            case LinkedIn:
                resIdImg = R.drawable.micro_ic_linkedin;
                resIdProvider = R.string.source_linkedin;
                break;
            // Every provider other than Twitter and LinkedIn, Facebook included, gets the Facebook
            // icon and label.
            default:
                resIdImg = R.drawable.micro_ic_facebook;
                resIdProvider = R.string.source_facebook;
                break;
        }

        setUpdate(update, resIdImg, resIdProvider);
    }

}
