/*
 * Fills and clears the four view fields of BlockListItemView. The constructor looks up each id in
 * the source view and assigns it, cast to the field's type. unbind nulls those fields and drops
 * the target.
 */
package com.quavidex.stingray.ui.customblock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class BlockListItemView_ViewBinding implements Unbinder {
  private BlockListItemView target;

  public BlockListItemView_ViewBinding(BlockListItemView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or its view has another type. The quoted
    // field name is used in that error.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_imageview, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.remove_button, "field 'removeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BlockListItemView target = this.target;
    // target is cleared on the first unbind, so a second call throws. unbind must run at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.removeButton = null;
  }
}
