/*
 * Builds a contact details page from a loaded calling card by appending sections to one container,
 * in order: phone numbers, social profiles of enabled providers, email addresses and street
 * addresses. A section header is added only when the section will show at least one row. Each row
 * keeps its data object, so the matching listener can call, text, email, map or open a profile on
 * tap. Social profiles come from the card's contact graph through findSocialMatch, at most one per
 * provider. bindViews must find the container before setCallingCard runs, and setCallingCard only
 * appends, so a second call adds all the sections again.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.contact.graph.SourceListingSummary;
import com.galvanor.data.ContactType;
import com.galvanor.data.Email;
import com.galvanor.data.Location;
import com.galvanor.data.Phone;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ListingHelper;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidLinearLayout;
import com.galvanor.scid.ui.callingcard2.Detail2PageItemView.OnDetailItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Details2Page extends ScidLinearLayout
{
    private LinearLayout container;

    /**
     * Set in setCallingCard and read again in the social profile click handlers, which look up the
     * profile URL at tap time.
     */
    CallingCard callingCard;

    /**
     * Tapping a phone row opens a dialog titled with the formatted number, with call and text as
     * its two items.
     */
    OnDetailItemClickListener phoneListener = new OnDetailItemClickListener() {
        @Override
        public final void onItemClick(Object data)
        {
            final Phone phone = (Phone) data;

            CharSequence items[] = new CharSequence[] { strings().getString(R.string.call), strings().getString(R.string.text)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(ui().formatPhone(phone.phoneNumber));
            builder.setItems(items, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int item)
                {
                    // Index 0 is call and any other index is text, matching the order of the items
                    // array; each choice also logs a tap event.
                    if (item == 0)
                    {
                        ScidApp.getInstance().getActionHandler().call(phone.phoneNumber);
                        app().tracker.trackEvent("ui_contact_card.contact", "call", "tap");
                    } else {
                        ScidApp.getInstance().getActionHandler().sendText(phone.phoneNumber);
                        app().tracker.trackEvent("ui_contact_card.contact", "text", "tap");
                    }
                }
            });
            builder.show();

        }
    };

    /**
     * Email rows open a message to the address and log the tap.
     */
    OnDetailItemClickListener emailListener = new OnDetailItemClickListener() {
        @Override
        public final void onItemClick(Object data)
        {
            final Email email = (Email) data;
            ScidApp.getInstance().getActionHandler().sendEmail(email.emailAddress);
            app().tracker.trackEvent("ui_contact_card.contact", "email", "tap");
        }
    };

    OnDetailItemClickListener addressListener = new OnDetailItemClickListener() {
        @Override
        public final void onItemClick(Object data)
        {
            final Location location = (Location) data;
            // The map query comes from ContactHelper.getMapAddress for the tapped location.
            ScidApp.getInstance().getActionHandler().showMap(ContactHelper.getMapAddress(location));
            app().tracker.trackEvent("ui_contact_card.contact", "address_map", "tap");
        }
    };

    public Details2Page(Context context)
    {
        super(context);
    }

    public Details2Page(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void setCallingCard(CallingCard card)
    {
        callingCard = card;
        // Returns before adding anything when the card is null or still loading; the card is
        // stored either way.
        if (callingCard == null || !callingCard.isLoaded())
            return;
        if (callingCard != null && callingCard.getContactInfo() != null)
        {
            final ArrayList<Phone> phones = callingCard.getContactInfo().getPhones(false);
            // A null or empty phone list adds neither a header nor rows.
            if (phones != null && !phones.isEmpty())
            {
                addSectionHeader(R.string.phone_numbers);

                for (Phone phone : phones)
                {
                    final Detail2PageItemView item = new Detail2PageItemView(getContext(), phone, phoneListener);
                    item.titleText.setText(ui().formatPhone(phone.phoneNumber));
                    final String type = ListingHelper.getPhoneTypeLabel(phone);
                    // The type label is shown in upper case as the row's subtitle.
                    item.subtitleText.setText(type.toUpperCase());
                    container.addView(item);
                }
            }

            // Each provider is checked only when the user has enabled it, and each adds at most
            // one item, in Facebook, Twitter, LinkedIn order.
            ArrayList<SocialMatchListItem> socialMatches = new ArrayList<SocialMatchListItem>();
            ScidApp.getInstance().getDataManager().getUserPrefs();
            if (UserPrefs.isFacebookEnabled())
            {
                final SocialMatchListItem fb = findSocialMatch(DataManager.SocialAccountProvider.Facebook, String.valueOf(callingCard.scidId));

                if (fb != null)
                    socialMatches.add(fb);
            }

            ScidApp.getInstance().getDataManager().getUserPrefs();
            if (UserPrefs.isTwitterEnabled())
            {
                final SocialMatchListItem twitter = findSocialMatch(DataManager.SocialAccountProvider.Twitter, String.valueOf(callingCard.scidId));

                if (twitter != null)
                    socialMatches.add(twitter);
            }

            ScidApp.getInstance().getDataManager().getUserPrefs();
            if (UserPrefs.isLinkedinEnabled())
            {
                final SocialMatchListItem linkedin = findSocialMatch(DataManager.SocialAccountProvider.LinkedIn, String.valueOf(callingCard.scidId));

                if (linkedin != null)
                    socialMatches.add(linkedin);
            }

            if (socialMatches.size() > 0)
            {
                addSectionHeader(R.string.social_profiles);

                for (final SocialMatchListItem item : socialMatches)
                {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent, so the view gets its layout params when addView
                    // adds it to the container; the remove button is hidden on this page.
                    SocialMatchListItemView view = (SocialMatchListItemView) inflater.inflate(R.layout.social_match_list_item, null, false);
                    view.bind(item);
                    view.hideRemoveButton();

                    container.addView(view);

                    view.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            app().tracker.trackEvent("ui_contact_card.contact", "view.social_profile", "tap");
                            // The URL is looked up by the item's profileKey when the row is
                            // tapped; if no URL is found, the tap only logs the event.
                            String profileUrl = callingCard.getContactInfo().getProfileUrl(item.profileKey);
                            if (profileUrl != null)
                                ui().openUrl(profileUrl);
                        }
                    });
                }
            }

            // Emails are not null-checked the way phones and addresses are, so getEmails must
            // return a list, which may be empty.
            final ArrayList<Email> emails = callingCard.getContactInfo().getEmails();
            if (emails.size() > 0)
            {
                addSectionHeader(R.string.email_addresses);

                for (Email email : emails)
                {
                    final Detail2PageItemView item = new Detail2PageItemView(getContext(), email, emailListener);
                    item.titleText.setText(email.emailAddress);

                    ContactType adt = email.type;
                    // An email with no type is labelled Home.
                    if (adt == null)
                        adt = ContactType.Home;

                    final String type = adt.toString();
                    item.subtitleText.setText(type.toUpperCase());

                    container.addView(item);
                }
            }

            final ArrayList<Location> addresses = callingCard.getContactInfo().getLocations();
            if (addresses != null && !addresses.isEmpty())
            {
                // The header is added on the first address with a non-empty street, so a list
                // whose streets are all blank shows no address section.
                boolean needToAddAddresses = true;

                HashSet<String> uniqueAddresses = new HashSet<String>();

                final StringBuilder builder = new StringBuilder();
                for (Location address : addresses)
                {
                    final String cleanedAddress = ContactHelper.getStreetAddress(address);

                    // Addresses whose street part is empty are skipped entirely, even if the city
                    // or postal code is set.
                    if (TextUtils.isEmpty(cleanedAddress))
                        continue;

                    if (needToAddAddresses)
                    {
                        needToAddAddresses = false;

                        addSectionHeader(R.string.addresses);
                    }

                    // The builder is reused for each address, so it is cleared first. Example:
                    // street "1 Elm Rd", city "Oakton", state "VA", postal "22124" gives "1 Elm
                    // Rd\nOakton, VA 22124"; with no city, the second line starts with the state.
                    builder.setLength(0);
                    builder.append(cleanedAddress);
                    builder.append("\n");
                    if (!TextUtils.isEmpty(address.city))
                    {
                        builder.append(address.city);
                        builder.append(", ");
                    }

                    if (!TextUtils.isEmpty(address.state))
                    {
                        builder.append(address.state);
                        builder.append(" ");
                    }

                    if (!TextUtils.isEmpty(address.postalCode))
                        builder.append(address.postalCode);

                    // Skip addresses already shown, ignoring case
                    final String formattedAddress = builder.toString();
                    // Duplicates are found by the full formatted text in lower case, so "1 ELM RD"
                    // and "1 Elm Rd" with the same second line give one row, and the first one
                    // seen keeps its casing.
                    if (uniqueAddresses.contains(formattedAddress.toLowerCase()))
                        continue;
                    else
                        uniqueAddresses.add(formattedAddress.toLowerCase());

                    final Detail2PageItemView item = new Detail2PageItemView(getContext(), address, addressListener);
                    item.titleText.setText(formattedAddress);

                    // A missing type is written back into the Location object itself as Home, so
                    // later readers of that object also see Home.
                    if (address.contactType == null)
                        address.contactType = ContactType.Home;

                    final String type = address.contactType.toString();
                    item.subtitleText.setText(type.toUpperCase());

                    container.addView(item);
                }
            }
        }
    }

    /**
     * Returns null when the contact graph counts no listings for the provider or returns no source
     * listing list.
     */
    private SocialMatchListItem findSocialMatch(DataManager.SocialAccountProvider provider, String resultScidId)
    {
        SocialMatchListItem smli = null;
        final int results = ContactHelper.countSourceListings(callingCard.getContactInfo().contactGraph, provider);
        if (results <= 0)
            return null;

        final List<SourceListingSummary> sourceListings = ContactHelper.getSourceListings(callingCard.getContactInfo().contactGraph, ContactHelper.getSourceType(provider));
        if (sourceListings != null)
        {
            // Each listing replaces smli, so the returned item is built from the last listing in
            // the list; an empty list returns null.
            for (SourceListingSummary listing : sourceListings)
            {
                final String name = listing.name;
                final String url = listing.url;
                final Uri imageUri = listing.imageUrl != null ? Uri.parse(listing.imageUrl) : null;
                final int placeholderResourceId = R.drawable.match_ic_placeholder;

                smli = new SocialMatchListItem(name, url, imageUri, placeholderResourceId, resultScidId, provider, listing.listingId);
            }
        }

        return smli;
    }

    /**
     * Headers and rows share one container and appear in the order they are added, so section
     * order follows the order of steps in setCallingCard.
     */
    private void addSectionHeader(int titleResourceId)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.scid_section_header_view, null, false);
        TextView headerText = (TextView)header.findViewById(R.id.scid_section_header_text);
        headerText.setText(titleResourceId);
        container.addView(header);
    }

    @Override
    protected final void bindViews()
    {
        // Must run before setCallingCard, since every section is added to this container.
        container = (LinearLayout) findViewById(R.id.detailsContainer);
    }

    @Override
    protected final void onPause()
    {
    }

    @Override
    protected final void onDestroy()
    {

    }
}
