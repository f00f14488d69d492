/*
 * Fills one block-list row from a BlockListItem. bind stores the item and the show-unknown flag,
 * then bindBlockItem picks the row's icon, title and subtitle. Prefix entries show a starts-with
 * title and no subtitle. Other entries show the formatted number and take their subtitle from the
 * caller names or the first CallerInfo. Unidentified callers go on to bindCallerInfo, which
 * chooses by spam category. The views are bound once and reused on each bind, so every path sets
 * the icon and the subtitle's visibility itself.
 */
package com.quavidex.stingray.ui.customblock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.quavidex.stingray.model.BlockListItem;
import com.quavidex.stingray.model.CallerInfo;
import com.quavidex.stingray.model.SpamCategory;
import com.quavidex.stingray.util.Constants;
import com.quavidex.stingray.util.UiUtils;
import com.quavidex.stingray.util.PhoneNumberFormatter2;
import com.webascender.callerid.R;

import java.util.AbstractCollection;

/**
 * Encapsulates the operations and state of a single list item that can be shown on the block and
 * spam block lists.
 */
public class BlockListItemView {
    private BlockListItem blockListItem;

    /**
     * This must be non-null whenever an unidentified, named caller reaches the default branch of
     * bindCallerInfo, because it is unboxed there.
     */
    private Boolean showUnknownCallers;

    @BindView(R.id.icon_imageview)
    ImageView iconIv;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.subtitle_tv)
    TextView subtitleTv;

    @BindView(R.id.remove_button)
    ImageButton removeButton;

    public BlockListItemView(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Uses the remote image when the URL is non-empty and the identified icon otherwise. The
     * subtitle is made visible even when subtitleText is empty.
     */
    private void showSubtitle(String subtitleText, String urlImage) {

        if (!Strings.isNullOrEmpty(urlImage)) {
            UiUtils.loadImage(urlImage, iconIv, R.dimen.small_list_image_dp);
        } else {
            iconIv.setImageResource(R.drawable.ic_identified_24);
        }

        subtitleTv.setText(subtitleText);
        subtitleTv.setVisibility(View.VISIBLE);
    }

    private void bindCallerInfo(CallerInfo callerInfo) {
        SpamCategory category = callerInfo.getSpamCategory();
        String name = callerInfo.getName();
        // Fraud and spam rows always show a subtitle and prefer the caller's name over a flagged
        // message. Any other category falls to the default branch.
        switch (category.getType()) {
            case FRAUD:
                if (!Strings.isNullOrEmpty(name)) {
                    setIconAndSubtitle(R.drawable.ic_table_fraud_small, name, View.VISIBLE);
                } else {
                    setIconAndSubtitle(R.drawable.ic_table_fraud_small,
                            titleTv.getContext().getString(R.string.flagged_as_fraud), View.VISIBLE);
                }
                break;
            case SPAM:
                String label = category.getLabel();
                if (!Strings.isNullOrEmpty(name)) {
                    setIconAndSubtitle(R.drawable.ic_spam_24, name, View.VISIBLE);
                } else {
                    // For spam with no name, the category label is put into the flagged_as text.
                    // With no label either, the generic flagged text is used.
                    if (!Strings.isNullOrEmpty(label)) {
                        setIconAndSubtitle(R.drawable.ic_spam_24,
                                titleTv.getContext().getString(R.string.flagged_as, label), View.VISIBLE);
                    } else {
                        setIconAndSubtitle(R.drawable.ic_spam_24,
                                titleTv.getContext().getString(R.string.flagged_by_hiya), View.VISIBLE);
                    }
                }
                break;
            default:
                // Example: name "Ann", unidentified, showUnknownCallers false gives the unknown
                // icon and a hidden, empty subtitle. With showUnknownCallers true, the same caller
                // shows "Ann".
                if (Strings.isNullOrEmpty(name) || (!callerInfo.isIdentified() && !showUnknownCallers)) {
                    setIconAndSubtitle(R.drawable.ic_unknown_24, "", View.GONE);
                } else {
                    showSubtitle(name,
                            callerInfo.getImageUrl());
                }
                break;
        }
    }

    private void setIconAndSubtitle(int resId, String subtitle, int subtitleVisibility) {
        iconIv.setImageResource(resId);
        subtitleTv.setText(subtitle);
        subtitleTv.setVisibility(subtitleVisibility);
    }

    private void bindBlockItem() {
        // Prefix entries put the stored number inside the starts_with_block_list text and hide the
        // subtitle. They never consult caller info.
        if (Constants.BlackWhiteListNumberTypeGet.BEGINS_WITH_TYPE.getType().equals(blockListItem.getType())) {
            iconIv.setImageResource(R.drawable.ic_prefix_24);
            titleTv.setText(titleTv.getContext().getResources().getString(R.string.
                    starts_with_block_list, blockListItem.getNumber()));
            subtitleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(PhoneNumberFormatter2.format(blockListItem.getNumber()));
            AbstractCollection<String> callerNames = blockListItem.getCallerInfos();
            // This is dereferenced on the next line for every non-prefix item, so such an item
            // needs a first CallerInfo even when several names are listed.
            CallerInfo callerInfo = blockListItem.getFirstCallerInfo();
            String urlImage = callerInfo.getImageUrl();
            // Several names take priority over identity. Example: names "A" and "B" give the
            // subtitle "A, B" with the multiple icon, and the image URL read above goes unused.
            if (callerNames != null &&  callerNames.size() > 1) {
                String callerNamesStr = Joiner.on(", ").join(callerNames);
                setIconAndSubtitle(R.drawable.ic_multiple_24, callerNamesStr, View.VISIBLE);
            } else if (callerInfo.isIdentified()) {
                showSubtitle(callerInfo.getName(), urlImage);
            } else {
                bindCallerInfo(callerInfo);
            }
        }
    }

    /**
     * Both stored values are replaced on each call, so rebinding the same instance to another item
     * redraws the whole row.
     */
    public void bind(BlockListItem blockListItem,Boolean showUnknown) {
        this.blockListItem = blockListItem;
        this.showUnknownCallers = showUnknown;
        bindBlockItem();
    }

}
