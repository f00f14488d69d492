/*
 * Validates the stored searchable contacts of each connected social account when a time-based
 * subscriber runs this command. execute checks Facebook and then LinkedIn. For each connected
 * provider, validateSocialAccount looks up the stored account by its provider tag and hands that
 * account's searchable contacts to the contact factory. A provider that is not connected, or that
 * has no stored account, is skipped.
 */
package com.galvanor.scid.cmd;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.pubsub.TimeBaseSubscriberCmd;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.SearchableContact;
import com.galvanor.scid.data.SocialAccountDBResult;
import com.galvanor.scid.data.pubsub.TimeBaseSubscriber;
import com.galvanor.scid.data.settings.UserPrefs;

import java.util.List;

/**
 * Validates the social contacts items in the search table
 */
public class GetValidateSearchTableSocialContacts extends TimeBaseSubscriberCmd {

    public GetValidateSearchTableSocialContacts(TimeBaseSubscriber bgCallback) {
        super(bgCallback);
    }

    @Override
    public final void execute() {
        // The returned prefs object is not used; the connection flags are read through static
        // UserPrefs methods.
        ScidApp.getInstance().getDataManager().getUserPrefs();
        if (UserPrefs.isFacebookConnected()) {
            validateSocialAccount(ContactHelper.getAccountTag(DataManager.SocialAccountProvider.Facebook));
        }

        ScidApp.getInstance().getDataManager().getUserPrefs();
        if (UserPrefs.isLinkedInConnected()) {
            validateSocialAccount(ContactHelper.getAccountTag(DataManager.SocialAccountProvider.LinkedIn));
        }
    }

    private static void validateSocialAccount(String accountTag) {
        SocialAccountDBResult socialAccount = ScidApp.getInstance().getDataManager().getSocialAccountStore().getAccount(accountTag);
        // A missing account leaves no account id to query contacts with, so nothing is validated
        // for this tag.
        if (socialAccount != null) {
            final List<SearchableContact> socialAccountSearchableContacts =
                    ScidApp.getInstance().getDataManager().getSocialAccountStore().getSearchableContacts(accountTag, socialAccount.accountId);
            SearchableContact.Factory
                    .validateContacts(accountTag, socialAccountSearchableContacts);
        }
    }
}
