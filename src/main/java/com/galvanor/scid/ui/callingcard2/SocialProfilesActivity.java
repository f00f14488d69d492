/*
 * Lists the social profiles matched to the scid named by the "scid_id" extra. The id comes from
 * the intent, loadCallingCard fetches its CallingCard, and updateContent fills the list with a
 * SocialMatchListAdapter once the card has loaded, or shows an error dialog that closes the
 * screen. The activity listens for calling card and user-pref loads, scid changes and remaps, and
 * social match add and change events. Relevant events either reload or replace the card entity's
 * scidContact and rebuild the list, and a disabled social setting finishes the screen. Tapping a
 * placeholder row opens SocialContactsActivity for that provider, or asks the user to reconnect
 * first.
 */
package com.galvanor.scid.ui.callingcard2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.webascender.callerid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.CallingCard;
import com.galvanor.scid.data.ContactHelper;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.listeners.ScidChangeListener;
import com.galvanor.scid.data.listeners.SocialMatchChangeListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidFragmentActivity;
import com.galvanor.scid.ui.UiManager;
import com.galvanor.scid.ui.social.SocialContactsActivity;
import com.galvanor.util.WPLog;

public class SocialProfilesActivity extends ScidFragmentActivity implements LoadableItemListener, ScidChangeListener, SocialMatchChangeListener {
    /**
     * Null until loadCallingCard runs with a non-null scidId; updateContent skips work while it is
     * null.
     */
    private CallingCard callingCard;
    private ListView matchList;
    /**
     * Shared by every event handler to filter events, and replaced by onScidsReMapped when a remap
     * names it.
     */
    String scidId;
    /**
     * Set from the card's entity on each successful load and passed on to SocialContactsActivity.
     */
    public String displayName;

    @Override
    public final String getScreenName()
    {
        return "social_profiles";
    }

    @Override
    protected final void registerListeners()
    {
        // Loadable listeners are keyed by simple class name, so this subscribes to every
        // CallingCard and UserPrefs load and filters in onLoadableItemChanged.
        LoadableItemListenerManager.addListener(CallingCard.class.getSimpleName(), this);
        LoadableItemListenerManager.addListener(UserPrefs.class.getSimpleName(), this);
        // Each add here has a matching remove in unregisterListeners; without that, the activity
        // would stay in the data manager's listener lists.
        dataManager().scidChangeListeners().add(this);
        dataManager().socialMatchChangeListeners().add(this);
    }

    protected final int getLayoutId()
    {
        return R.layout.social_profiles_activity;
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        setContentView(getLayoutId());
        setTitle(R.string.matched_profiles);

        uiManager();
        // The title view is looked up by resource name and may be absent, hence the null check
        // before setting the typeface.
        TextView titleView = UiManager.findViewByName(this, "action_bar_title");
        if (titleView != null)
            titleView.setTypeface(uiManager().getTypeface(this.getApplicationContext()));

        matchList = ((ListView)findViewById(R.id.social_match_list));
        matchList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public final void onItemClick(AdapterView parent, View view, int position, long id)
            {
                ((ScidApp) getApplicationContext()).analytics.trackEvent("ui_social_profile_links", "add.social_profile", "tap");
                // Only placeholder rows act on a tap, recognised by their displayed name
                // containing one of the select strings; taps on real matches do nothing here.
                TextView textView = (TextView)view.findViewById(R.id.social_match_person_name);
                String personNameString = textView.getText().toString();
                if ((personNameString.contains(getResources().getString(R.string.select_facebook_profile))) ||
                   (personNameString.contains(getResources().getString(R.string.select_linkedin_profile))) ||
                        (personNameString.contains(getResources().getString(R.string.select_twitter_profile)))) {

                    // Assumes the adapter's rows are SocialMatchListItemView so the bound item and
                    // its provider can be read.
                    SocialMatchListItemView matchItemView = (SocialMatchListItemView) view;
                    SocialMatchListItem matchItem = matchItemView.matchItem;

                    DataManager.SocialAccountProvider provider = matchItem.provider;

                    String accountType = ContactHelper.getAccountType(provider);
                    ((ScidApp) getApplicationContext()).dataManager().userPrefs();
                    if (UserPrefs.needsReconnect(provider)) {
                        uiManager();
                        UiManager.showReconnect(SocialProfilesActivity.this, provider);
                    } else {
                        // The target screen receives the scid, the provider's account type and the
                        // display name captured at load.
                        Intent intent = SocialContactsActivity.createIntent(SocialProfilesActivity.this, scidId, accountType, displayName);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        dataManager().userPrefs();
        // Checked on every resume, so turning social off elsewhere closes this screen on return;
        // otherwise the card is reloaded.
        if (UserPrefs.isSocialDisabled()) {
            finish();
        } else
            reload();
    }

    @Override
    protected final void updateContent() {
        // A card that is neither loaded nor failed leaves the list as it is; a later load event
        // triggers another reload.
        if (callingCard != null) {
            if (callingCard.isLoaded()) {
                displayName = callingCard.entity().getDisplayName(true);
                // displayName is set before the adapter is built, and a fresh adapter replaces the
                // old one on every call.
                matchList.setAdapter(new SocialMatchListAdapter(this, callingCard.entity().scidContact, scidId));
            } else if (callingCard.hasLoadError()) {
                reportError(getResources().getString(R.string.error_closing_profilepage));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title_error);
                builder.setMessage(R.string.error_loading_caller);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Closing is the only way out of the error dialog, since the screen has no
                        // data to show.
                        SocialProfilesActivity.this.finish();
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    protected final void unregisterListeners()
    {
        LoadableItemListenerManager.removeListener(CallingCard.class.getSimpleName(), this);
        LoadableItemListenerManager.removeListener(UserPrefs.class.getSimpleName(), this);
        dataManager().scidChangeListeners().remove(this);
        dataManager().socialMatchChangeListeners().remove(this);
    }

    @Override
    public final void onLoadableItemChanged(LoadableItemListener.LoadableItemEvent event)
    {
        dataManager().userPrefs();
        if (UserPrefs.isSocialDisabled()) {
            finish();
        }
        // Ignores loads of anything but a CallingCard and cards for other scids; the card's id
        // goes through String.valueOf because scidId is a String.
        if(!(event.getItem() instanceof CallingCard) || !String.valueOf(((CallingCard)event.getItem()).scidId).equals(scidId))
            return;
        ScidEntity currentScid = ((CallingCard)event.getItem()).entity();

        if(currentScid == null)
            return;
        // Reloads only once the entity carries a social contact, so loads without match data leave
        // the list alone.
        if(currentScid.scidContact != null) {
            WPLog.log("SCID_FRIENDS", "Social Match Item changed event received for " + scidId);
            WPLog.log("SCID_FRIENDS", "FB conn " +currentScid.hasFacebook() +"LI conn " +currentScid.hasLinkedIn() +"TW conn " +currentScid.hasTwitter());
            reload();
        }
    }

    @Override
    public final void onScidsChanged(ScidChangeListener.ScidsChangedEvent scidsChangedEvent) {
        // Only changes that name this scid are handled; reload also needs the entity and its
        // scidContact to be present.
        if(scidsChangedEvent.isFor(scidId)) {
            ((ScidApp)this.getApplicationContext()).dataManager().userPrefs();
            if (UserPrefs.isSocialDisabled()) {
                finish();
            }
            else if(callingCard.entity() != null && callingCard.entity().scidContact != null) {
                reload();
            }
        }
    }


    /**
     * The extra key here must match the one readIntentExtras reads, or the screen fails on start.
     */
    public static Intent createIntent(Context context, String scidId){
        Intent newIntent = new Intent(context, SocialProfilesActivity.class);
        newIntent.putExtra("scid_id", scidId);
        return newIntent;
    }

    @Override
    protected final void readIntentExtras(Bundle savedInstanceState){
        try{
            Intent intent = getIntent();
            scidId = intent.getStringExtra("scid_id");
            // A missing extra is fatal: the exception carries a localized message and goes through
            // sneakyThrow unchanged.
            if(scidId == null)
                throw new Exception(getResources().getString(R.string.social_error_scidId_needed));
        }catch (Throwable t){
            // sneakyThrow never returns; the throw on its result only gives the catch block an
            // ending that the language accepts.
            throw sneakyThrow(t);
        }
    }

    @Override
    protected final void loadCallingCard(){
        // Without an id the card stays null and updateContent does nothing.
        if(scidId != null)
        {
            callingCard = dataManager().getCallingCard(scidId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                finish();
                break;
            case (R.id.miAddSocialAccount): {
                handled = true;
                uiManager().showConnectSocialAccounts(this);
                break;
            }
            case (R.id.miHelp): {
                handled = true;
                uiManager().showHelp(this);
                break;
            }
            default:
                // Items not handled here go to the base class, and its result is returned.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem addSocialAccount = menu.findItem(R.id.miAddSocialAccount);
        boolean canShowAdd = false;
        dataManager().userPrefs();
        boolean featureOn =  UserPrefs.isSocialFeatureOn();
        dataManager().userPrefs();
        boolean hasAccount = UserPrefs.hasSocialAccount();
        dataManager().userPrefs();
        boolean sentNoMatches = UserPrefs.hasSentNoMatches();

        // The add-account item is hidden only when all three flags are true; for example, feature
        // on, account present but sentNoMatches false still shows it.
        if (!(featureOn && hasAccount && sentNoMatches)) {
            canShowAdd = true;
        }
        if (canShowAdd){
            addSocialAccount.setVisible(true);
            addSocialAccount.setEnabled(true);
        }
        else {
            addSocialAccount.setVisible(false);
            addSocialAccount.setEnabled(false);
        }
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu_social_matched_profiles, menu);
        return true;
    }
    @Override
    public final void onSocialMatchAdded(SocialMatchChangeListener.SocialMatchChangedEvent event) {
        WPLog.log("SCID_FRIENDS", "Social Match Added event received ");
        // A match for this scid replaces the entity's scidContact and rebuilds the list; other
        // scids matter only while their match is still in progress.
        if (event.getSocialMatch() != null && event.getSocialMatch().scidId.equals(scidId)) {
            WPLog.log("SCID_FRIENDS", "Social Match Added event received for id " + scidId);
            if (callingCard.entity() != null)
                callingCard.entity().scidContact = event.getSocialMatch();
            updateContent();
        }
        else if (event.isInProgress()){

            // Marks just the first row whose provider's account type equals the event's as
            // updating, then redraws the rows so the new name shows.
            int count = matchList.getCount();
            for(int i = 0; i < count; i++){
                SocialMatchListItem listItem = (SocialMatchListItem) matchList.getItemAtPosition(i);
                DataManager.SocialAccountProvider provider = listItem.provider;
                if (ContactHelper.getAccountType(provider).equals(event.getAccountType())) {
                    WPLog.log("SCID_FRIENDS", "Social Match Added event received,set to Updating, ID is " +scidId);
                    listItem.name = getResources().getString(R.string.updating);
                    matchList.invalidateViews();
                    break;
                }
            }
        }
    }

    @Override
    public final void onSocialMatchChanged(SocialMatchChangeListener.SocialMatchChangedEvent event){
        // Matches for other scids are ignored; for this one, the entity gets the new contact
        // before the list is rebuilt.
        if (event.getSocialMatch() != null && event.getSocialMatch().scidId.equals(scidId)) {
            // the progress a removal showed ends with its change
            dialogs().dismiss();
            if (callingCard.entity() != null)
                callingCard.entity().scidContact = event.getSocialMatch();
            updateContent();
        }
    }

    @Override
    public final void onScidsReMapped(ScidChangeListener.ScidsChangedEvent event) {
        // Only the id is swapped; later events are then matched against the new id, and
        // callingCard is not refetched here.
        if(event.scidMapping != null && event.scidMapping.containsKey(scidId)) {
             scidId = (String) event.scidMapping.get(scidId);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked or
        // not, leaves the method as is.
        throw (T) thrown;
    }
}
