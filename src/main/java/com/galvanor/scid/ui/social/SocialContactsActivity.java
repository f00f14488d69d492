/*
 * Lets the user pick which profile from one social provider matches a device contact, and on
 * confirmation sends an association through the resolution feedback command. Intent extras supply
 * the contact id, the provider and the contact name. The first load waits until that provider's
 * contacts are synced, then a background task queries the social contacts store by provider and
 * sync time and swaps the resulting cursor into the alphabet-indexed adapter. Listeners registered
 * with the data manager drive what follows: a contacts-changed event updates the sync time and
 * reloads, and a match-changed event closes the screen. The shared progress dialog is dismissed
 * before reloads and on exit.
 */
package com.galvanor.scid.ui.social;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.contact.graph.ResolutionFeedbackStatus;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ErrorInfo;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SocialContactsStatusInfo;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.LoadableItemListener.LoadableItemEvent;
import com.galvanor.scid.data.listeners.SocialContactsChangeListener;
import com.galvanor.scid.data.listeners.SocialContactsChangeListener.SocialContactsEvent;
import com.galvanor.scid.data.listeners.SocialMatchChangeListener;
import com.galvanor.scid.data.listeners.SocialMatchChangeListener.SocialMatchChangedEvent;
import com.galvanor.scid.data.loadable.LoadableImageLRUCache;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.common.AlphabetIndexedCursorAdapter;
import com.galvanor.scid.ui.common.SortedContactListActivity;
import com.galvanor.scid.util.AppUtil;

public class SocialContactsActivity extends SortedContactListActivity implements
        LoadableItemListener, SocialContactsChangeListener, SocialMatchChangeListener {

    /**
     * Contact being matched, read from the "scid_id" extra and passed as the subject of the
     * resolution feedback.
     */
    String scidId;
    protected AlphabetIndexedCursorAdapter cursorAdapter;
    /**
     * Provider whose profiles are listed; resolved from the "social_provider" extra, and a null
     * result aborts loading with an exception.
     */
    public DataManager.SocialAccountProvider cursorSource;
    /**
     * Holds only the most recently started load; earlier tasks are overwritten, so finish cancels
     * just the latest one.
     */
    private AsyncTask loadTask;
    public LoadableImageLRUCache.DiskCacheType diskCacheType;
    private String contactName;
    /**
     * Sync timestamp passed to every store query; set from the status info on the initial load and
     * from each contacts-changed event with a positive count.
     */
    long lastSyncTime;

    @Override
    public final String getActionKey() {
        return "select_profile";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create an array to specify the fields we want to display in the list
        String[] from = new String[]{
                "displayName",
                "location",
                "url"
        };

        // and an array of the fields we want to bind those fields to
        int[] to = new int[]{
                R.id.social_match_person_name,
                R.id.social_match_person_address,
                R.id.livProfilePhoto
        };

        // Create the cursor adapter for the contacts list.
        cursorAdapter = new AlphabetIndexedCursorAdapter(
                this,
                contactsCursor,
                from,
                to
        );

        listView.setAdapter(cursorAdapter);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // The clicked position goes through the adapter's getCursorPosition before the id
                // is looked up, because adapter positions and cursor rows need not line up.
                final long profileId = parent.getItemIdAtPosition(cursorAdapter.getCursorPosition(position));
                // The name shown in the confirmation is taken from the clicked row's view rather
                // than from the cursor.
                String selectedName = ((TextView) v.findViewById(R.id.social_match_person_name)).getText().toString();

                AlertDialog.Builder alert = new AlertDialog.Builder(SocialContactsActivity.this);
                alert.setMessage(dataManager().formatString(R.string.match_confirmation, new Object[]{selectedName}));
                alert.setCancelable(true)
                        .setNegativeButton(android.R.string.cancel, null);
                alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Resources res = getResources();
                        String sourceText = res.getString(R.string.device_source);
                        // Feedback is sent with the device as source and the listed provider as
                        // target.
                        String targetText = ContactHelper.toProviderName(cursorSource);
                        ((ScidApp) getApplicationContext()).progressDialogs().show(SocialContactsActivity.this, R.string.matching_porfile, false);
                        // The progress dialog stays up after this call; the match-changed event
                        // later calls finish, which dismisses it through detachUiCallback.
                        ScidEntity.Commands.sendResolutionFeedback(sourceText, targetText, scidId, null, profileId, ResolutionFeedbackStatus.Associate);
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * These extra keys must match the ones read in loadIntentExtras, and contactName must be
     * non-empty or loading throws.
     */
    public static Intent createIntent(Context from, String scidId, String provider, String contactName) {
        Intent i = new Intent(from, SocialContactsActivity.class);
        i.putExtra("scid_id", scidId);
        i.putExtra("social_provider", provider);
        i.putExtra("name", contactName);
        return i;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Prefs are re-synced before the check so that a disconnect made elsewhere closes this
        // screen when the user returns to it.
        dataManager().syncUserPrefs();
        if (!UserPrefs.isSocialAccountConnected(cursorSource))
            finish();
    }

    @Override
    protected final boolean needsDataLoad() {
        return true;
    }

    @Override
    protected final void startCursorLoad() {
        // This path always runs the search query, so it relies on searchText being set.
        loadTask = new LoadCursorAsynTask().execute(true);
    }

    @Override
    protected final void initTitle() {
        super.initTitle();
        setTitle(R.string.select_profile);
        setSearchEnabled(false);
    }

    @Override
    protected final void registerListeners() {
        // Each registration here has a matching removal in unregisterListeners; the two must be
        // kept in step.
        LoadableItemListenerManager.addListener(UserPrefs.class.getSimpleName(), this);
        dataManager().socialContactsListeners().add(this);
        dataManager().socialMatchListeners().add(this);
    }

    @Override
    protected final void loadIntentExtras(Bundle savedInstanceState) throws Exception {
        Intent i = getIntent();
        scidId = i.getStringExtra("scid_id");
        // Each required extra that is missing throws, which aborts the screen's setup.
        if (scidId == null)
            throw new Exception(getResources().getString(R.string.social_error_scidId_needed));

        String providerName = i.getStringExtra("social_provider");
        cursorSource = ContactHelper.toSocialAccountProvider(providerName);
        if (cursorSource == null)
            throw new Exception(getResources().getString(R.string.social_error_provider_needed));

        // Image caching follows the provider, so the cache type is derived once the provider is
        // known.
        diskCacheType = cursorSource.getDiskCacheType();

        contactName = i.getStringExtra("name");
        if (TextUtils.isEmpty(contactName))
            throw new Exception(getResources().getString(R.string.social_error_scidId_needed));
    }

    @Override
    protected final void startInitialLoad() {
        ((ScidApp) getApplicationContext()).progressDialogs().show(this, R.string.loading_contacts, true);
        SocialContactsStatusInfo info = AppUtil.getSocialContactsStatus(cursorSource);
        // Until the provider reports a completed sync, nothing is queried; the list is filled
        // later when a contacts-changed event supplies the timestamp.
        if (info != null && info.synced) {
            lastSyncTime = info.lastSyncTime;
            loadTask = new LoadCursorAsynTask().execute(false);
        } else
            loadPending = true;
    }

    /**
     * With an existing adapter, this reloads in the background, using the search query only when
     * searchText is non-empty; without one, it builds the adapter around the current
     * contactsCursor, which is the case reached from onPostExecute.
     */
    final void refreshAdapter() {
        detachUiCallback();
        if (cursorAdapter != null) {
            boolean isSearch = (!TextUtils.isEmpty(searchText));
            loadTask = new LoadCursorAsynTask().execute(isSearch);
        } else {
            startManagingCursor(contactsCursor);
            // Create an array to specify the fields we want to display in the list
            String[] from = new String[]{
                    "displayName",
                    "location",
                    "url"
            };
            // and an array of the fields we want to bind those fields to
            int[] to = new int[]{
                    R.id.social_match_person_name,
                    R.id.social_match_person_address,
                    R.id.livProfilePhoto
            };
            // Create the cursor adapter for the contacts list.
            cursorAdapter = new AlphabetIndexedCursorAdapter(this,
                    contactsCursor, from, to);

            listView.setAdapter(cursorAdapter);
        }
    }

    /**
     * The single Boolean parameter chooses between the search query and the full provider query;
     * the resulting cursor is handed to the UI thread in onPostExecute.
     */
    private class LoadCursorAsynTask extends AsyncTask<Boolean, Void, Void> {
        Cursor cursor;

        @Override
        protected Void doInBackground(Boolean... isSearch) {
            if (isSearch[0])
                cursor = ((ScidApp) getApplicationContext()).dataManager().socialContactsStore()
                        .searchSocialContacts(ContactHelper.toProviderName(cursorSource), lastSyncTime, searchText);
            else
                cursor = ((ScidApp) getApplicationContext()).dataManager().socialContactsStore()
                        .querySocialContacts(ContactHelper.toProviderName(cursorSource), lastSyncTime);
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            // The previous cursor stops being managed by the activity before it is replaced.
            Cursor oldCursor = contactsCursor;
            contactsCursor = cursor;
            if (oldCursor != null) {
                stopManagingCursor(oldCursor);
            }

            if (contactsCursor != null) {
                // Let the activity manage the cursor
                startManagingCursor(contactsCursor);

                if (cursorAdapter != null) {
                    detachUiCallback();
                    // CursorAdapter.changeCursor closes the cursor it replaces, so the old one
                    // needs no explicit close here.
                    cursorAdapter.changeCursor(contactsCursor);
                    cursorAdapter.notifyDataSetChanged();
                    listView.invalidate();
                } else {
                    try {
                        refreshAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A null or empty result shows the no_data message instead of the list.
            if (contactsCursor != null && contactsCursor.getCount() != 0) {
                setContentVisible(true);
            } else {
                // no data, show the empty view
                emptyView.setText(R.string.no_data);
                setContentVisible(false);
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled task never hands its cursor to the activity, so it must close the cursor
            // itself.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    @Override
    public void finish() {
        // Leaving the screen dismisses the shared progress dialog and cancels any pending load so
        // that its results are not applied afterwards.
        detachUiCallback();
        if (loadTask != null)
            loadTask.cancel(true);

        super.finish();
    }

    final void detachUiCallback() {
        ((ScidApp) getApplicationContext()).progressDialogs().dismiss(SocialContactsActivity.this);
    }

    @Override
    public void onBackPressed() {
        ((ScidApp) getApplicationContext()).progressDialogs().dismiss(SocialContactsActivity.this);
        super.onBackPressed();
    }

    @Override
    protected final void unregisterListeners() {
        LoadableItemListenerManager.removeListener(UserPrefs.class.getSimpleName(), this);
        dataManager().socialMatchListeners().remove(this);
        dataManager().socialContactsListeners().remove(this);
    }

    @Override
    public final void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent event) {
    }

    @Override
    public final void onSocialContactsChanged(SocialContactsChangeListener.SocialContactsEvent scevent) {
        // A positive count stores the new sync time and reloads; a count of zero shows the
        // no_data_server message instead.
        detachUiCallback();
        updateStatus(scevent.getStatus());
        if (scevent.getCount() > 0) {
            lastSyncTime = scevent.getTimestamp();
            refreshAdapter(); // re adapt the data
            setContentVisible(true);
        } else {
            emptyView.setText(R.string.no_data_server);
            setContentVisible(false);
        }
    }

    @Override
    public final void onSocialContactsError(SocialContactsChangeListener.SocialContactsEvent scevent) {
        updateStatus(scevent.getStatus());
        // Status is always updated, but the error dialog appears only when the event asks to
        // notify the user.
        if (scevent.notifyUser) {
            ErrorInfo errInfo =
                    new ErrorInfo(
                            dataManager().getString(R.string.error_fetching_storing_contactslist), null);
            dialogManager().checkShowError(this, errInfo);
        }
    }

    /**
     * The list container and the list are toggled together, always opposite to the empty view.
     */
    final void setContentVisible(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.listLayout).setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            findViewById(R.id.listLayout).setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSocialMatchChanged(SocialMatchChangeListener.SocialMatchChangedEvent event) {
        // Any match change ends the screen, completing the flow started by the confirmation
        // dialog.
        finish();
    }

    @Override
    public final void onSocialMatchCleared(SocialMatchChangeListener.SocialMatchChangedEvent event) {
        ;
    }
}
