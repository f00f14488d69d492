/*
 * Inflates the onboarding upsell screen, a ScrollView holding a basic plan block and a premium
 * plan block, and binds its views by id. inflate builds the tree and passes it to bind, which
 * checks eighteen ids one after another and only then builds the binding. The binding keeps the
 * root, the continue button, both plan images and layouts, the basic title and the premium
 * bullets, price text, title and short description. Any missing id stops the bind and raises a
 * NullPointerException that names it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.webascender.callerid.R;

public final class OnboardingUpsellBinding {
  /**
   * The ScrollView root returned by getRoot; it is the exact view passed to bind.
   */
  private final ScrollView rootView;

  public final Button buttonContinue;

  public final ImageView imageviewBasic;

  public final ImageView imageviewPremium;

  public final ConstraintLayout layoutBasic;

  public final ConstraintLayout layoutPremium;

  public final TextView textViewBasicTitle;

  /**
   * The four premium bullet texts are separate fields, so code that fills them must address each
   * one by name.
   */
  public final TextView textViewPremiumBulletPoint1;

  public final TextView textViewPremiumBulletPoint2;

  public final TextView textViewPremiumBulletPoint3;

  public final TextView textViewPremiumBulletPoint4;

  public final TextView textViewPremiumMonthly;

  public final TextView textViewPremiumTitle;

  public final TextView textViewShortDescription;

  /**
   * Parameters arrive in the order bind looks the views up; keep this order in step with bind when
   * the layout gains or loses a view.
   */
  private OnboardingUpsellBinding(ScrollView rootView, Button buttonContinue,
      ImageView imageviewBasic, ImageView imageviewPremium,
      ConstraintLayout layoutBasic, ConstraintLayout layoutPremium,
      TextView textViewBasicBulletPoint1, TextView textViewBasicBulletPoint2,
      TextView textViewBasicBulletPoint3, TextView textViewBasicBulletPoint4,
      TextView textViewBasicTitle, TextView textViewPremiumBulletPoint1,
      TextView textViewPremiumBulletPoint2,
      TextView textViewPremiumBulletPoint3,
      TextView textViewPremiumBulletPoint4, TextView textViewPremiumMonthly,
      TextView textViewPremiumTitle, TextView textViewShortDescription,
      TextView textviewDescription) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageviewBasic = imageviewBasic;
    this.imageviewPremium = imageviewPremium;
    this.layoutBasic = layoutBasic;
    this.layoutPremium = layoutPremium;
    this.textViewBasicTitle = textViewBasicTitle;
    this.textViewPremiumBulletPoint1 = textViewPremiumBulletPoint1;
    this.textViewPremiumBulletPoint2 = textViewPremiumBulletPoint2;
    this.textViewPremiumBulletPoint3 = textViewPremiumBulletPoint3;
    this.textViewPremiumBulletPoint4 = textViewPremiumBulletPoint4;
    this.textViewPremiumMonthly = textViewPremiumMonthly;
    this.textViewPremiumTitle = textViewPremiumTitle;
    this.textViewShortDescription = textViewShortDescription;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static OnboardingUpsellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only; attachToParent decides whether addView attaches
    // the root, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingUpsellBinding bind(View rootView) {
    int id;
    // Every lookup below writes its id into id before searching, so when a check breaks out, id
    // holds exactly the failing id for the message after the block.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Images are checked before layouts, so a missing image is reported ahead of a missing
      // layout.
      id = R.id.imageview_basic;
      ImageView imageviewBasic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewBasic == null) {
        break missingId;
      }

      id = R.id.imageview_premium;
      ImageView imageviewPremium = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewPremium == null) {
        break missingId;
      }

      // The two plan blocks are ConstraintLayouts; if either id sits on another view type, the
      // cast throws ClassCastException instead.
      id = R.id.layout_basic;
      ConstraintLayout layoutBasic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBasic == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      ConstraintLayout layoutPremium = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      // All four basic bullet texts must exist for binding to succeed, and they are checked from
      // one to four in order.
      id = R.id.text_view_basic_bullet_point_1;
      TextView textViewBasicBulletPoint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicBulletPoint1 == null) {
        break missingId;
      }

      id = R.id.text_view_basic_bullet_point_2;
      TextView textViewBasicBulletPoint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicBulletPoint2 == null) {
        break missingId;
      }

      id = R.id.text_view_basic_bullet_point_3;
      TextView textViewBasicBulletPoint3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicBulletPoint3 == null) {
        break missingId;
      }

      id = R.id.text_view_basic_bullet_point_4;
      TextView textViewBasicBulletPoint4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicBulletPoint4 == null) {
        break missingId;
      }

      id = R.id.text_view_basic_title;
      TextView textViewBasicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewBasicTitle == null) {
        break missingId;
      }

      id = R.id.text_view_premium_bullet_point_1;
      TextView textViewPremiumBulletPoint1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumBulletPoint1 == null) {
        break missingId;
      }

      id = R.id.text_view_premium_bullet_point_2;
      TextView textViewPremiumBulletPoint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumBulletPoint2 == null) {
        break missingId;
      }

      id = R.id.text_view_premium_bullet_point_3;
      TextView textViewPremiumBulletPoint3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumBulletPoint3 == null) {
        break missingId;
      }

      // Example: if the layout has premium bullets 1 to 3 but not 4, the first three lookups pass
      // and the break fires here with id set to bullet 4's id, so the monthly, title and
      // description lookups are skipped.
      id = R.id.text_view_premium_bullet_point_4;
      TextView textViewPremiumBulletPoint4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumBulletPoint4 == null) {
        break missingId;
      }

      id = R.id.text_view_premium_monthly;
      TextView textViewPremiumMonthly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumMonthly == null) {
        break missingId;
      }

      id = R.id.text_view_premium_title;
      TextView textViewPremiumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumTitle == null) {
        break missingId;
      }

      id = R.id.text_view_short_description;
      TextView textViewShortDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewShortDescription == null) {
        break missingId;
      }

      // textview_description is the last check, so it is reported only when every earlier id is
      // present.
      id = R.id.textview_description;
      TextView textviewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      // The root cast to ScrollView happens only after all eighteen lookups pass; a root of
      // another type then throws ClassCastException.
      return new OnboardingUpsellBinding((ScrollView) rootView, buttonContinue, imageviewBasic,
          imageviewPremium, layoutBasic, layoutPremium, textViewBasicBulletPoint1,
          textViewBasicBulletPoint2, textViewBasicBulletPoint3, textViewBasicBulletPoint4,
          textViewBasicTitle, textViewPremiumBulletPoint1, textViewPremiumBulletPoint2,
          textViewPremiumBulletPoint3, textViewPremiumBulletPoint4, textViewPremiumMonthly,
          textViewPremiumTitle, textViewShortDescription, textviewDescription);
    }
    // getResourceName gives a name such as package:id/layout_premium, turning the int id into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
