/*
 * Displays a dismissable hint row in the contacts list: either the search hint, with a search icon
 * drawn over its icon word, or the social hint. setHintType must be called after the layout's
 * children exist. It looks them up on first use and wires the dismiss button again on every call.
 * Pressing dismiss reports the hint type to the supplied listener, which decides what dismissal
 * does.
 */
package com.galvanor.scid.ui.callerlog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;

public class HintItemView extends RelativeLayout {

    public interface HintDismissListener {
        public void hintDismissed(int hintType);
    }

    public static final int HINT_TYPE_SEARCH = 0;
    public static final int HINT_TYPE_SOCIAL = 1;

    private final Context mContext;

    private TextView mHintText;
    private ImageView mDismiss;

    private SpannableString mSpannableString;

    public HintItemView(final Context context) {
        super(context);
        mContext = context;
    }

    public HintItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setHintType(final HintDismissListener listener, final int hintType) {

        // The children are looked up once and kept, and later calls reuse them.
        if (mHintText == null) {
            mHintText = (TextView) findViewById(R.id.hint_label);

            Typeface roboto = ScidApp.scid().ui().getLightTypeface(mContext);
            mHintText.setTypeface(roboto);

            mDismiss = (ImageView) findViewById(R.id.hint_dismiss);
        }

        // Replaced on each call so that a recycled view reports the listener and hint type of the
        // row it currently shows.
        mDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.hintDismissed(hintType);

            }
        });

        if (hintType == HINT_TYPE_SEARCH) {

            // The spanned search text is built once per view and reused on later calls.
            if (mSpannableString == null) {
                setupIconInString(R.string.search_hint, R.string.search_icon_word, R.drawable.ic_search_small);
            }

            mHintText.setText(mSpannableString);
        } else if (hintType == HINT_TYPE_SOCIAL) {
            mHintText.setText(R.string.social_hint);
        }
    }

    /**
     * Puts the word into the hint's placeholder and the icon over its first occurrence. For example,
     * a word at index 4 with length 6 spans 4 to 10. If the word is absent, the hint shows as plain text.
     */
    private void setupIconInString(int hintResource, int searchWordResource, int iconResource) {
        String searchIconWord = getResources().getString(searchWordResource);
        // The icon word is passed as the format argument, so it fills the hint's placeholder
        // before its position is searched.
        String searchHint = getResources().getString(hintResource, searchIconWord);

        int searchPos = searchHint.indexOf(searchIconWord);

        mSpannableString = new SpannableString(searchHint);

        if (searchPos != -1) {

            Drawable drawable = getResources().getDrawable(iconResource);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

            mSpannableString.setSpan(span, searchPos, searchPos + searchIconWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
