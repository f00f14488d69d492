/*
 * Connects every PostCallView field to its view in the parent layout, and nulls all of them on
 * unbind. Each lookup needs both the id and the expected view type to match.
 */
package com.quavidex.stingray.ui.postcall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.webascender.callerid.R;

public class PostCallView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. Its null state marks the bindings as already cleared.
   */
  private PostCallView target;

  /**
   * Each lookup throws if its id is missing or the view has another type, and the error message
   * names the field. One bad id stops all binding.
   */
  public PostCallView_ViewBinding(PostCallView target, View source) {
    this.target = target;

    // viewWrapper is the view that PostCallView later rounds and clips.
    target.viewWrapper = Utils.findRequiredViewAsType(source, R.id.view_wrapper, "field 'viewWrapper'", ViewGroup.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerView'", ViewGroup.class);
    target.typeIconIv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'typeIconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv1 = Utils.findRequiredViewAsType(source, R.id.subtitle_tv1, "field 'subtitleTv1'", TextView.class);
    target.subtitleTv2 = Utils.findRequiredViewAsType(source, R.id.subtitle_tv2, "field 'subtitleTv2'", TextView.class);
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.dismiss_btn, "field 'dismissBtn'", ImageButton.class);
    target.actionButton1 = Utils.findRequiredViewAsType(source, R.id.action_button1, "field 'actionButton1'", Button.class);
    target.actionButton2 = Utils.findRequiredViewAsType(source, R.id.action_button2, "field 'actionButton2'", Button.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'footerLayout'", RelativeLayout.class);
    target.footerInfoTv = Utils.findRequiredViewAsType(source, R.id.bottom_info_tv, "field 'footerInfoTv'", TextView.class);
    target.userFeedbackTv = Utils.findRequiredViewAsType(source, R.id.bottom_user_feedback_tv, "field 'userFeedbackTv'", TextView.class);
    target.headerBackgroundImage = Utils.findRequiredViewAsType(source, R.id.header_background_iv, "field 'headerBackgroundImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields, so a second call fails with
    // IllegalStateException instead of running again.
    PostCallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewWrapper = null;
    target.headerView = null;
    target.typeIconIv = null;
    target.titleTv = null;
    target.subtitleTv1 = null;
    target.subtitleTv2 = null;
    target.dismissBtn = null;
    target.actionButton1 = null;
    target.actionButton2 = null;
    target.footerLayout = null;
    target.footerInfoTv = null;
    target.userFeedbackTv = null;
    target.headerBackgroundImage = null;
  }
}
