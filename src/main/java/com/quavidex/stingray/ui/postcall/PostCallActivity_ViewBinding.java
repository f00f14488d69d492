/*
 * Connects PostCallActivity's container field to its view in the inflated layout, and nulls it on
 * unbind.
 */
package com.quavidex.stingray.ui.postcall;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class PostCallActivity_ViewBinding implements Unbinder {
  private PostCallActivity target;

  /**
   * Throws if the container id is missing or is not a ViewGroup.
   */
  public PostCallActivity_ViewBinding(PostCallActivity target, View source) {
    this.target = target;

    target.postCallViewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'postCallViewContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PostCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postCallViewContainer = null;
  }
}
