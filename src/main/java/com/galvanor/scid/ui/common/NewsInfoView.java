/*
 * Shows one news headline picked from a NewsInfo, with its title and a footer built from the
 * headline's formatted time and source, in upper case. The dark color theme is applied on top of
 * the base theme only when the public useColorTheme flag is set. The headline last picked is kept
 * for callers through getHeadline.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import com.webascender.callerid.R;
import com.galvanor.news.Headline;
import com.galvanor.scid.data.NewsInfo;
import com.galvanor.scid.ui.callerid.BaseCallerIdView;

public class NewsInfoView extends ItemInfoView
{
    /**
     * When false, applyTheme does only what the base class does.
     */
    public boolean useColorTheme;
    private Headline headline;
    private NewsInfo newsInfo;

    @Override
    public final void applyTheme(BaseCallerIdView.ColorTheme theme)
    {
        super.applyTheme(theme);
        if (!this.useColorTheme)
        {
            return;
        }
        // Only DARK recolors the title, footer, background and divider here; any other theme keeps
        // what the base applyTheme set.
        switch (theme)
        {
            case DARK:
                this.mTitle.setTextColor(getResources().getColor(R.color.bg_light));
                this.mFooterText.setTextColor(getResources().getColor(R.color.light_grey));
                this.mBaseLayout.setBackgroundColor(getResources().getColor(R.color.very_dark_grey));
                findViewById(R.id.divider).setBackgroundColor(getResources().getColor(R.color.dark_caller_id_divider));
                return;
        }
    }

    public NewsInfoView(Context context)
    {
        super(context);
        setInfoType("news");
    }

    public NewsInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setInfoType("news");
    }

    @Override
    protected final void bindViews()
    {
        super.bindViews();
        this.mIcon.setImageResource(R.drawable.micro_ic_news);
    }

    /**
     * A null NewsInfo clears the headline but leaves the title and footer views showing their
     * previous text, and so does a null result from pickHeadline.
     */
    public final void setNewsInfo(NewsInfo newsInfo)
    {
        this.newsInfo = newsInfo;
        if (newsInfo == null)
        {
            this.headline = null;
            return;
        }
        this.headline = this.newsInfo.pickHeadline();
        if (this.headline != null)
        {
            this.mTitle.setText(this.headline.title);
            // The footer is filled from a format string resource, with the formatted headline date
            // and the headline source as its two arguments.
            String str = app().strings().formatString(R.string.status_when_topix_format, new Object[]{uiManager().formatTime(this.headline.date), this.headline.source});
            this.mFooterText.setText(str.toUpperCase());
        }
    }

    public final Headline getHeadline()
    {
        return this.headline;
    }
}
