/*
 * Fills one search-result row from an IdentityData: the avatar, the title, the subtitle and a call
 * button. It also bolds the part of the title and subtitle that matches the query. bind stores the
 * identity, and populate then draws it. If the identity has more than one number, the button opens
 * a picker dialog. With exactly one number it reports the call through the CallAction and dials
 * that number, so setCallAction must be called before a tap.
 */
package com.quavidex.stingray.ui.calllog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.model.IdentitySource;
import com.quavidex.stingray.ui.CallPickerDialog;
import com.quavidex.stingray.util.ContactActions;
import com.quavidex.stingray.util.JsonUtils;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.quavidex.stingray.util.UiUtils;
import com.squareup.picasso.Picasso;
import com.webascender.callerid.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.logging.Logger2;
import callaction.CallAction;

public class SearchItemView {

    private final Context context;

    @BindView(R.id.search_list_layout)
    public LinearLayout searchItemWithoutButton;

    @BindView(R.id.search_item_image)
    public ImageView iconIv;

    @BindView(R.id.identity_tv)
    public TextView initialsTv;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.subtitle_tv)
    public TextView subtitleTv;

    @BindView(R.id.grey_call_button)
    public ImageButton callIb;

    private CallAction callAction;

    private IdentityData identityData;

    public SearchItemView(View itemView) {
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bind(IdentityData identityData, String query, boolean hideCallButton) {
        this.identityData = identityData;
        populate(query, hideCallButton);
    }

    public void setCallAction(CallAction callAction) {
        this.callAction = callAction;
    }

    /**
     * Builds the dialog with a new CallAction from the factory, not the one given through
     * setCallAction.
     */
    private void showCallPicker(View view) {
        CallPickerDialog.newInstance(context, identityData, CallAction.CallActionFactory.create(identityData));
    }

    private void callFirstNumber(View view) {
        callAction.onCall(identityData);
        // Dials whichever number the map's key iterator returns first.
        ContactActions.callNumber(context, identityData.getPhoneToTypeMap().keySet().iterator().next());
    }

    private void setIconResource(int resource) {
        Picasso.get()
                .load(resource)
                .into(iconIv);
    }

    /**
     * Builds a regex from the normalized query in which the characters may be separated by
     * non-digits (for numbers) or non-word characters (for names). For a query of 555 and the text
     * "(555) 123", the leading \D* takes "(" and the greedy trailing \D* takes ") ", so "(555) "
     * is bolded. Only the first match is bolded. If the pattern fails, the error is logged and the
     * text is set again without bold.
     */
    private void highlightMatch(String query, TextView textView, boolean isNumber) {
        // A null, empty or blank query leaves the text view untouched.
        if (Strings.isNullOrEmpty(query) || Strings.isNullOrEmpty(query.trim())) return;
        String text = textView.getText().toString();
        String queryWithoutSpaces = JsonUtils.normalizeForSearch(query);
        String nonCharacter;
        if (isNumber) {
            nonCharacter = "\\D*";
        } else {
            nonCharacter = "\\W*";
        }
        StringBuilder pattern = new StringBuilder();
        pattern.append(nonCharacter);
        for (char character : queryWithoutSpaces.toCharArray()) {
            // Typed characters are matched literally, not as regex syntax
            pattern.append(Pattern.quote(String.valueOf(character)));
            pattern.append(nonCharacter);
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        try {
            Pattern compiledPattern = Pattern.compile(pattern.toString(), Pattern.CASE_INSENSITIVE);
            Matcher matcher = compiledPattern.matcher(text);
            if (matcher.find()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        textView.setText(spannable);
    }


    /**
     * Checks cases in priority order: an image URL, then voicemail, then a known name, which shows
     * initials, and otherwise the unknown avatar. imageResource stays 0 when nothing remains to
     * load through Picasso.
     */
    private void updateAvatar() {
        int imageResource = 0;

        if (!Strings.isNullOrEmpty(identityData.getImageUrl())) {
            UiUtils.loadImage(identityData.getImageUrl(), iconIv, R.dimen.call_log_image_dp);
            initialsTv.setVisibility(View.GONE);
        } else if (identityData != null && IdentitySource.VOICEMAIL == identityData.getIdentitySource()) {
            initialsTv.setVisibility(View.GONE);
            imageResource = R.drawable.avatar_voicemail_40;
        } else if (identityData != null && !Strings.isNullOrEmpty(identityData.getName())) {
            initialsTv.setVisibility(View.VISIBLE);
            initialsTv.setText(JsonUtils.getInitials(identityData.getName()));
            // Returns early because the background is set directly; the Picasso load below is only
            // for the other cases.
            iconIv.setImageResource(R.drawable.avatar_identified_bg_40);
            return;
        } else if (identityData != null && !Strings.isNullOrEmpty(identityData.getName())) {
            initialsTv.setVisibility(View.GONE);
            imageResource = R.drawable.avatar_table_screened;
        } else {
            initialsTv.setVisibility(View.GONE);
            imageResource = R.drawable.avatar_unknown_40;
        }

        if (imageResource != 0) {
            setIconResource(imageResource);
        }
    }

    private void populate(String query, boolean hideCallButton) {
        updateAvatar();
        // A null query becomes empty, which highlightMatch treats as nothing to bold.
        if (query == null) query = "";
        callIb.setVisibility(hideCallButton ? View.GONE : View.VISIBLE);
        // If the map is empty the error is logged, the title shows only the name, the subtitle is
        // cleared and the call button has no click listener.
        if (!identityData.getPhoneToTypeMap().keySet().isEmpty()) {
            String phoneNumber = PhoneNumberFormatter2.format(identityData.getPhoneToTypeMap().keySet().iterator().next());
            // The title is the name when there is one; otherwise it is the formatted first number.
            String number = !Strings.isNullOrEmpty(identityData.getName()) ? identityData.getName() : phoneNumber;
            titleTv.setText(number);

            // Multiple numbers
            if (identityData.getPhoneToTypeMap().size() > 1) {
                // The subtitle shows the number count from a string resource, and the button opens
                // the picker.
                subtitleTv.setText(context.getString(R.string.amount_of_numbers, identityData.getPhoneToTypeMap().size()));
                callIb.setOnClickListener(this::showCallPicker);
            } else {
                subtitleTv.setText(Strings.isNullOrEmpty(identityData.getName()) ? identityData.getName() : phoneNumber);
                callIb.setOnClickListener(this::callFirstNumber);
            }

            // The title uses the non-word separator rule, and the subtitle uses the non-digit
            // rule.
            highlightMatch(query, titleTv, false);
            highlightMatch(query, subtitleTv, true);

        } else {
            Logger2.logErrorWithMessage(new IllegalStateException(), "Phone to type map is empty");
            titleTv.setText(identityData.getName());
            subtitleTv.setText("");
            callIb.setOnClickListener(null);
        }
    }
}
