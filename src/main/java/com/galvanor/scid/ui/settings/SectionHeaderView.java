/*
 * A linear-layout header row that only looks up its header TextView by id when its views are
 * bound. Its start and stop hooks do nothing.
 */
package com.galvanor.scid.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.ScidLinearLayout;

public class SectionHeaderView extends ScidLinearLayout
{
  private TextView headerText;

  public SectionHeaderView(Context context)
  {
    super(context);
  }

  public SectionHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected final void bindViews()
  {
    this.headerText = ((TextView)findViewById(R.id.tvHeader));
  }

  @Override
  protected final void onStart()
  {
  }

  @Override
  protected final void onStop()
  {
  }
}
