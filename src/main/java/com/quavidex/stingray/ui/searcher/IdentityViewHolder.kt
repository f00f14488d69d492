/*
 * Binds one identity row in the search results. bind loads the avatar, wires the row and
 * action-button clicks, fills the title and subtitle, and then bolds the part of each that matched
 * the search text. The avatar first tries the photo URI through Picasso and falls back to
 * bindAvatar, which chooses a drawable or initials from the source, name and entity type.
 * Highlighting rebuilds the TextView's text with a span, so it must run after that text is set.
 */
package com.quavidex.stingray.ui.searcher

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.common.base.Strings
import com.quavidex.stingray.ResourceIds
import com.quavidex.stingray.model.EntityType
import com.quavidex.stingray.model.IdentityData
import com.quavidex.stingray.model.IdentitySource
import com.quavidex.stingray.util.UiUtils
import com.quavidex.stingray.util.formatPhoneNumberForUI
import com.quavidex.stingray.util.insertAt
import com.quavidex.stingray.util.isLoadableUri
import com.quavidex.stingray.util.toHighlightChars
import com.quavidex.stingray.util.toInitials
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.webascender.callerid.R
import timber.log.Timber

/**
 * Both click callbacks are optional; when one is null, the matching tap does nothing.
 */
class IdentityViewHolder(
    itemView: View,
    private val context: Context,
    private val picasso: Picasso,
    private val onRowClick: ((IdentityData) -> Unit)?,
    private val onButtonClick: ((IdentityData) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Listeners are set again on every bind, so a recycled view invokes the callbacks with its
     * current identity rather than an earlier one.
     */
    private fun setClickListeners(identity: IdentityData) {
        itemView.findViewById<ImageButton>(ResourceIds.action_btn).let { it.setOnClickListener { onButtonClick?.invoke(identity) } }
        itemView.findViewById<LinearLayout>(ResourceIds.item_layout).let { it.setOnClickListener { onRowClick?.invoke(identity) } }
    }

    /**
     * Bolds the first stretch of tv that contains the pattern's highlight characters in order. Any
     * run of skipped characters may sit between them: non-digits when numbersOnly is true,
     * non-word characters otherwise.
     */
    private fun highlightMatch(pattern: String, tv: TextView, numbersOnly: Boolean) {
        // A blank pattern leaves the text and any existing spans untouched.
        if (pattern.isBlank()) return

        val text = tv.text.toString()
        val spanStr = (if (numbersOnly) "\\D" else "\\W") + "*"
        // Every pattern character may be separated by skipped characters; group 1 covers the whole match
        val groupStart = spanStr + "(" + pattern.toHighlightChars().fold("") { acc, char -> acc + char + spanStr }
        // Closes group 1 just before the trailing separator run, so characters skipped after the
        // last match are not bolded. For example, with highlight chars a and b and numbersOnly,
        // the fold gives a\D*b\D*, groupStart is \D*(a\D*b\D*, and the final regex is
        // \D*(a\D*b)\D*.
        val regexp = groupStart.insertAt(")", groupStart.length - spanStr.length)
        // IGNORE_CASE lets a lowercased query match a mixed-case name, and only the first match is
        // used. When nothing matches, find returns null and the text is set back with no span.
        val regex = Regex(regexp, RegexOption.IGNORE_CASE).find(text)

        // Rebuilding from the plain string drops any span left by an earlier bind before the new
        // one is applied.
        tv.text = SpannableStringBuilder(text).apply {
            try {
                regex?.let {
                    // Adding one to endInclusive turns the group's inclusive range into the
                    // exclusive end that setSpan expects.
                    it.groups[1]?.let { group ->
                        setSpan(StyleSpan(Typeface.BOLD), group.range.start, group.range.endInclusive + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } catch (e: Exception) {
                // A span error is only logged; the plain text is still assigned, without bold.
                Timber.e(e)
            }
        }
    }

    /**
     * Only a non-empty, loadable photo URI goes to Picasso, and the initials are hidden first. If
     * the load fails, the callback falls back to bindAvatar, so the placeholder appears only after
     * that failure.
     */
    private fun loadPhoto(identity: IdentityData) {
        if (identity.photoUri.isNotEmpty() && identity.photoUri.isLoadableUri()) {
            itemView.findViewById<TextView>(ResourceIds.initials_tv).visibility = View.GONE
            UiUtils.loadImage(
                identity.photoUri,
                itemView.findViewById(ResourceIds.avatar_iv),
                R.dimen.call_log_image_dp,
                picasso,
                object : Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception?) {
                        bindAvatar(identity)
                    }
                }
            )
        } else {
            bindAvatar(identity)
        }
    }

    /**
     * Chooses the placeholder avatar. Voicemail takes precedence over everything. A named identity
     * gets the business image, initials on the identified background for a person, or the unknown
     * image for any other entity type. An unnamed identity gets the unknown image. Each branch
     * sets the initials visibility explicitly because the view may be recycled.
     */
    private fun bindAvatar(identity: IdentityData) {
        when {
            IdentitySource.VOICEMAIL == identity.identitySource -> {
                itemView.findViewById<TextView>(ResourceIds.initials_tv).visibility = View.GONE
                itemView.findViewById<ImageView>(ResourceIds.avatar_iv).setImageResource(R.drawable.avatar_voicemail_40)
            }
            // Guava's check treats a null name and an empty name alike as no name.
            !Strings.isNullOrEmpty(identity.name) -> when (identity.entityType) {
                EntityType.BUSINESS -> {
                    itemView.findViewById<TextView>(ResourceIds.initials_tv).visibility = View.GONE
                    itemView.findViewById<ImageView>(ResourceIds.avatar_iv).setImageResource(R.drawable.avatar_table_business)
                }
                EntityType.PERSON -> {
                    itemView.findViewById<TextView>(ResourceIds.initials_tv).let {
                        it.visibility = View.VISIBLE
                        it.text = identity.name.toInitials()
                    }
                    itemView.findViewById<ImageView>(ResourceIds.avatar_iv).setImageResource(R.drawable.avatar_identified_bg_40)
                }
                else -> {
                    itemView.findViewById<TextView>(ResourceIds.initials_tv).visibility = View.GONE
                    itemView.findViewById<ImageView>(ResourceIds.avatar_iv).setImageResource(R.drawable.avatar_unknown_40)
                }
            }
            else -> {
                itemView.findViewById<TextView>(ResourceIds.initials_tv).visibility = View.GONE
                itemView.findViewById<ImageView>(ResourceIds.avatar_iv).setImageResource(R.drawable.avatar_unknown_40)
            }
        }
    }

    /**
     * Expects a non-empty phoneTypeMap. If it is empty, only the avatar and click listeners are
     * set, and the text views keep whatever an earlier bind left in them.
     */
    fun bind(identityData: IdentityData, highlightText: String) {
        loadPhoto(identityData)
        setClickListeners(identityData)

        if (identityData.phoneTypeMap.isNotEmpty()) {
            // Only the first phone key is shown, and which key that is depends on the map's
            // iteration order.
            val phone = formatPhoneNumberForUI(identityData.phoneTypeMap.keys.first())

            // With a name, the title is the name highlighted as text. The subtitle is either a
            // count, where three numbers format amount_of_numbers with 3, or the single number
            // highlighted by digits only.
            if (identityData.name.isNotEmpty()) {
                itemView.findViewById<TextView>(ResourceIds.title_tv).let { name ->
                    name.text = identityData.name
                    highlightMatch(highlightText, name, false)
                }

                itemView.findViewById<TextView>(ResourceIds.subtitle_tv).let { number ->
                    if (identityData.phoneTypeMap.size > 1) {
                        number.text = context.getString(R.string.amount_of_numbers, identityData.phoneTypeMap.size)
                    } else {
                        number.text = phone
                        highlightMatch(highlightText, number, true)
                    }
                }
            } else {
                // Without a name, the number becomes the title with digit-only highlighting, and
                // the subtitle shows the no-name string.
                itemView.findViewById<TextView>(ResourceIds.title_tv).let { name ->
                    name.text = phone
                    highlightMatch(highlightText, name, true)
                }

                itemView.findViewById<TextView>(ResourceIds.subtitle_tv).text = context.getString(R.string.searcher_no_name)
            }
        } else {
            // The IllegalStateException is created only to give the log a stack trace; nothing is
            // thrown.
            Timber.e(IllegalStateException(), "Phone to type map is empty")
        }
    }
}
