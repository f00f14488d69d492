/*
 * Item info view that sets its info type to "log" and keeps the base class's view setup unchanged.
 */
package com.galvanor.scid.ui.common;

import android.content.Context;
import android.util.AttributeSet;

public class LogInfoView extends ItemInfoView
{
    public LogInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setInfoType("log");
    }

    @Override
    protected final void setupViews()
    {
        super.setupViews();
    }
}
