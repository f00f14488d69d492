/*
 * Binds the fragment_onboarding_premium_plan layout, which holds monthly and yearly plan views, a
 * divider between them and a purchase button. inflate builds the tree and passes its root to bind.
 * bind requires eleven children, checked one at a time in a fixed order, and keeps eight of them
 * plus the ConstraintLayout root as public fields. The first missing id stops binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

/**
 * View binding for the {@code fragment_onboarding_premium_plan} layout.
 */
public final class OnboardingPremiumPlanBinding {
  private final ConstraintLayout rootView;

  public final Button completePurchaseButton;

  public final ImageView monthlyImage;

  public final ImageView yearlyImage;

  /**
   * The two plan panels are ConstraintLayouts inside the root, found under ids layout_monthly and
   * layout_yearly.
   */
  public final ConstraintLayout monthlyLayout;

  public final ConstraintLayout yearlyLayout;

  public final TextView monthlyAmount;

  public final TextView yearlyAmount;

  /**
   * Comes from id textview_yearly_saving, which is separate from the yearly heading looked up
   * under textview_yearly_heading.
   */
  public final TextView yearlySaving;

  private OnboardingPremiumPlanBinding(ConstraintLayout rootView,
      Button completePurchaseButton, View dividerMonthlyAndYearly,
      ImageView monthlyImage, ImageView yearlyImage,
      ConstraintLayout monthlyLayout, ConstraintLayout yearlyLayout,
      TextView monthlyAmount, TextView monthlyHeading,
      TextView yearlyAmount, TextView yearlySavingHeading,
      TextView yearlySaving) {
    this.rootView = rootView;
    this.completePurchaseButton = completePurchaseButton;
    this.monthlyImage = monthlyImage;
    this.yearlyImage = yearlyImage;
    this.monthlyLayout = monthlyLayout;
    this.yearlyLayout = yearlyLayout;
    this.monthlyAmount = monthlyAmount;
    this.yearlyAmount = yearlyAmount;
    this.yearlySaving = yearlySaving;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingPremiumPlanBinding bind(View rootView) {
    int id;
    // The eleven lookups run in this order, and id always holds the one being tried. For example,
    // if layout_yearly and textview_yearly_saving are both missing, binding stops at
    // layout_yearly, the sixth, and the message names it.
    missingId: {
      id = R.id.button_complete_purchase;
      Button completePurchaseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (completePurchaseButton == null) {
        break missingId;
      }

      id = R.id.divider_monthly_and_yearly;
      // The divider is typed only as View, so a view of any class under this id passes.
      View dividerMonthlyAndYearly = ViewBindings.findChildViewById(rootView, id);
      if (dividerMonthlyAndYearly == null) {
        break missingId;
      }

      id = R.id.imageview_monthly;
      ImageView monthlyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyImage == null) {
        break missingId;
      }

      id = R.id.imageview_yearly;
      ImageView yearlyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (yearlyImage == null) {
        break missingId;
      }

      id = R.id.layout_monthly;
      // Nested layouts are cast directly, so a view of another class with this id throws
      // ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout monthlyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthlyLayout == null) {
        break missingId;
      }

      id = R.id.layout_yearly;
      ConstraintLayout yearlyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearlyLayout == null) {
        break missingId;
      }

      id = R.id.textview_monthly_amount;
      TextView monthlyAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmount == null) {
        break missingId;
      }

      id = R.id.textview_monthly_heading;
      TextView monthlyHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyHeading == null) {
        break missingId;
      }

      id = R.id.textview_yearly_amount;
      TextView yearlyAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlyAmount == null) {
        break missingId;
      }

      id = R.id.textview_yearly_heading;
      TextView yearlySavingHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlySavingHeading == null) {
        break missingId;
      }

      id = R.id.textview_yearly_saving;
      TextView yearlySaving = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlySaving == null) {
        break missingId;
      }

      return new OnboardingPremiumPlanBinding((ConstraintLayout) rootView, completePurchaseButton,
          dividerMonthlyAndYearly, monthlyImage, yearlyImage, monthlyLayout, yearlyLayout,
          monthlyAmount, monthlyHeading, yearlyAmount, yearlySavingHeading, yearlySaving);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingPremiumPlanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and parent null, inflation still works, but the root gets no
    // layout parameters from a parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_premium_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
