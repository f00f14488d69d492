/*
 * Binds a SlimCidEntity to a contact block of name, city/state, title, company and a
 * suspected-spam label. attach looks up the text views and gives three of them a light typeface,
 * and setInfo then picks one of three layouts: spam in caller ID, a non-empty name, or an empty
 * name. setNumber stores the number that setInfo passes to the spam check, so it must be called
 * before setInfo for that check to see it. Most text goes through setText, which hides a view
 * whose text is empty.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.ui.ScidLinearLayout;

public class SlimAlertInfoView extends ScidLinearLayout
{
        protected SlimCidEntity mSlimCidEntity;
        /**
         * Set by each setInfo call and read by subclasses after super.setInfo returns.
         */
        protected boolean mIsCallerId;
        protected String mNumber;

        public boolean shouldApplyTheme;

        protected TextView mName;
        protected TextView mCityState;
        protected TextView mCompany;
        protected TextView mSuspectedSpam;
        protected TextView mTitle;

        public SlimAlertInfoView(Context context)
        {
            super(context);
        }

        public SlimAlertInfoView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public void setInfo(SlimCidEntity slimEntity, boolean isCallerId)
        {
            mSlimCidEntity = slimEntity;
            mIsCallerId = isCallerId;
            if (mSlimCidEntity != null)
            {
                String sName = mSlimCidEntity.name;
                boolean isSpam  = mSlimCidEntity.isSpam(mNumber);
                // For spam in caller ID the name view is hidden, the entity name moves into the
                // city/state line, the location into the title line, and the spam label is shown.
                if(isSpam && mIsCallerId)
                {
                    ui().setVis(mName, false);
                    setText(mCityState, sName);
                    setText(mTitle, mSlimCidEntity.location);
                    // findViewById returns null when the layout has no view with this id, so the
                    // spam label is touched only if it exists.
                    if (mSuspectedSpam !=null) {
                        ui().setVis(mSuspectedSpam, true);
                    }
                }
                else if (!TextUtils.isEmpty(sName))
                {
                    // The name is parsed as HTML, so markup in it is rendered rather than shown
                    // literally.
                    CharSequence cs =  Html.fromHtml(sName);
                    mName.setText(cs);
                    ui().setVis(mName, true);
                    setText(mCityState, mSlimCidEntity.location);

                    if (mSuspectedSpam !=null) {
                        ui().setVis(mSuspectedSpam, false);
                    }
                } else {
                    // The name is empty here, so setText leaves the name view hidden.
                    setText(mName, sName);
                    if (mSuspectedSpam !=null) {
                        ui().setVis(mSuspectedSpam, false);
                    }
                }
                mName.setMaxLines(1);
                // For spam the company view is not updated and keeps whatever text and visibility
                // it already had.
                if (!isSpam) {
                    setText(mCompany, mSlimCidEntity.work);
                }
            }

        }

        /**
         * TextUtils.isEmpty is true for null as well as "", so either value hides the view.
         */
        protected void setText(TextView tv, String sText)
        {
            tv.setText(sText);
            ui().setVis(tv, !TextUtils.isEmpty(sText));
        }

        protected void attach() throws Exception
        {
            mName = (TextView) findViewById(R.id.contactName);
            mSuspectedSpam = (TextView) findViewById(R.id.header_susp_spam);
            mTitle = (TextView) findViewById(R.id.contactWorkTitle);
            mTitle.setTypeface(ui().getLightTypeface(getContext()));
            mCompany = (TextView) findViewById(R.id.contactWorkCompany);
            mCompany.setTypeface(ui().getLightTypeface(getContext()));
            mCityState = (TextView) findViewById(R.id.contactCityState);
            mCityState.setTypeface(ui().getLightTypeface(getContext()));
        }

        @Override
        protected void addListeners() {

        }

        @Override
        protected void removeListeners() {

        }

        public void setNumber(String number)
        {
            mNumber = number;
            // Replaces the name with the formatted number only once attach has bound the name
            // view; before that only the number is stored.
            if (mName != null) setText(mName, ui().formatPhone(mNumber));

        }
}
