/*
 * Keypad screen that builds a phone number key by key, shows it formatted as the user types, and
 * offers call, text, and block or unblock on it. Raw keys collect in digits, while an
 * AsYouTypeFormatter produces the display string formatted. Each edit ends in updateDisplay, which
 * refreshes the blocked state and starts an exact contact search. Search results and blocked-list
 * loads arrive later through the two LoadableItemListeners, which registerListeners adds and
 * unregisterListeners removes. Block-only mode, set by the BlockOnlyDialer extra that newIntent
 * writes, hides the text and block buttons and makes the call button the block toggle.
 */
package com.galvanor.scid.ui.dialer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.webascender.callerid.R;
import com.galvanor.data.Phone;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.BlockedContact;
import com.galvanor.scid.data.BlockedContactsLoadableItem;
import com.galvanor.scid.data.ContactLoadableItem;
import com.galvanor.scid.data.DataManager;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SearchableContact;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;
import com.galvanor.scid.data.settings.UserPrefs;
import com.galvanor.scid.ui.ScidActivity;
import com.galvanor.scid.ui.UiManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialerActivity extends ScidActivity
        implements View.OnTouchListener
{
    private AudioManager audioManager;
    /**
     * Set once in onCreate from the BlockOnlyDialer extra; in this mode the call button toggles
     * blocking instead of dialing.
     */
    private boolean blockOnly;
    private TextView blockedView;
    /**
     * Blocked status of digits as of the last updateDisplay; toolbarButtonPressed reads it to
     * choose between block and unblock.
     */
    private boolean blocked;
    private ImageButton blockButton;
    private ImageButton callButton;
    ImageView deleteButton;
    /**
     * Raw pressed keys, including '+', '*' and '#'; formatted is rebuilt from this buffer whenever
     * a key is removed or replaced.
     */
    StringBuffer digits;
    private LoadableItemListener blockedListener;
    private LoadableItemListener contactListener;
    TextView nameView;
    private TextView numberView;
    /**
     * Normalized number to unblock once the blocked-contacts list loads; set only when an unblock
     * is requested before that list is available, and consumed by blockedListener.
     */
    String pendingNumber = null;
    /**
     * Latest formatter output for the whole digits buffer; empty when no digits are entered.
     */
    String formatted;
    /**
     * Created in onCreate for region US; it only takes appended digits, so deletions clear it and
     * replay the remaining digits.
     */
    AsYouTypeFormatter formatter;
    private ToneGenerator toneGenerator;
    private boolean tonesEnabled;

    @Override
    public final String getScreenName()
    {
        String scrn;

        // Returns a separate screen name in block-only mode.
        if (this.blockOnly == true)
        {
            scrn = "blocklist.keypad";
        }
        else
        {
            scrn = "dialer";
        }
        return scrn;
    }

    /**
     * The extra key must match the one onCreate reads, or the mode falls back to false.
     */
    public static Intent newIntent(Context paramContext, boolean blockOnly)
    {
        Intent localIntent = new Intent(paramContext, DialerActivity.class);
        localIntent.putExtra("BlockOnlyDialer", blockOnly);
        return localIntent;
    }

    public DialerActivity()
    {
        // With an unblock pending, it clears pendingNumber before unblocking so a later load
        // cannot repeat it, and skips the refresh; otherwise it refreshes the display to show the
        // new blocked state.
        this.blockedListener = new LoadableItemListener()
        {
            @Override
            public final void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent paramLoadableItemEvent)
            {
                if (DialerActivity.this.pendingNumber != null)
                {
                    List localArrayList = ((BlockedContactsLoadableItem)paramLoadableItemEvent.getItem()).blockedContacts;
                    String str = DialerActivity.this.pendingNumber;
                    DialerActivity.this.pendingNumber = null;
                    DialerActivity.unblockContact(localArrayList, str);
                    return;
                }
                DialerActivity.this.updateDisplay();
            }
        };
        // Handles results of the exact searches that updateDisplay starts; events whose query is
        // null are ignored.
        this.contactListener = new LoadableItemListener()
        {
            @Override
            public final void onLoadableItemEvent(LoadableItemListener.LoadableItemEvent paramLoadableItemEvent)
            {
                String str;
                final ArrayList<SearchableContact> contacts;
                if (((ContactLoadableItem)paramLoadableItemEvent.getItem()).query != null)
                {
                    contacts = (ArrayList<SearchableContact>)((ContactLoadableItem)paramLoadableItemEvent.getItem()).contacts;
                    if ((contacts != null) && (contacts.size() > 0))
                    {
                        // Only the first match is used, and its name is shown only if the entity
                        // exists and has a non-empty display name.
                        final SearchableContact localSearchableContact = (SearchableContact)contacts.get(0);
                        final ScidEntity ent = DialerActivity.this.dataManager().findEntity(localSearchableContact.contactKey);
                        str = null;
                        if (ent != null)
                            str = ent.getDisplayName(false);
                        if (!TextUtils.isEmpty(str))
                        {
                            DialerActivity.this.nameView.setVisibility(View.VISIBLE);
                            DialerActivity.this.nameView.setText(str);
                        } else {
                            DialerActivity.this.nameView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        DialerActivity.this.nameView.setVisibility(View.INVISIBLE);
                        // Retry the lookup without a leading country code 1
                        if (((((ContactLoadableItem)paramLoadableItemEvent.getItem()).query.length() > 1) &&
                                (((ContactLoadableItem)paramLoadableItemEvent.getItem()).query.charAt(0) == '1')) == true)
                        {
                            // The retried search reports back through this same listener;
                            // "15551234567" with no match is searched again as "5551234567", and
                            // if that fails too, nothing more happens because it no longer starts
                            // with 1.
                            DialerActivity.this.dataManager();
                            DataManager.searchContacts(((ContactLoadableItem)paramLoadableItemEvent.getItem()).query.substring(1), SearchableContact.ContactSearchFilterType.EXACT);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        this.blockOnly = getIntent().getBooleanExtra("BlockOnlyDialer", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialer);
        this.numberView = ((TextView)findViewById(R.id.dialer_number));
        this.numberView.setTypeface(this.uiManager().numberTypeface(getApplicationContext()));
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Screens with density below 2, or at most 480 pixels wide, get a smaller 30sp number
        // text.
        if ((metrics.density < 2.000000) || (metrics.widthPixels <= 480)){
            this.numberView.setTextSize(30.000000f);
        }

        this.nameView = ((TextView)findViewById(R.id.dialer_name));
        this.nameView.setTypeface(this.uiManager().textTypeface(getApplicationContext()));

        this.blockedView = ((TextView)findViewById(R.id.dialer_blocked));
        this.blockedView.setTypeface(this.uiManager().textTypeface(getApplicationContext()));

        deleteButton = ((ImageView)findViewById(R.id.dialer_delete));
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView)
            {
                // Replays the remaining digits into a cleared formatter because AsYouTypeFormatter
                // has no way to remove input; "5551" becomes "555" and is formatted again from
                // scratch.
                if (digits.length() > 0)
                {
                    deleteButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    digits.deleteCharAt(digits.length() - 1);

                    formatter.clear();
                    formatted = "";
                    for (int i = 0; i < digits.length(); i++)
                    {
                        char c = digits.charAt(i);
                        formatted = formatter.inputDigit(c);
                    }
                    updateDisplay();
                }
            }
        });
        this.deleteButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View paramView)
            {
                if (digits.length() > 0)
                {
                    // A long press clears everything; formatted is reset to empty so updateDisplay
                    // hides the delete button.
                    digits.delete(0, digits.length());

                    formatter.clear();
                    formatted = "";
                    updateDisplay();
                }
                return true;
            }
        });
        // Assigned after the listeners above are attached; they read this field only when clicked,
        // after onCreate has returned.
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("US");

        this.callButton = ((ImageButton)findViewById(R.id.dialer_call));
        this.blockButton = ((ImageButton)findViewById(R.id.dialer_block));
        // Block-only mode puts the block icon on the call button, which toolbarButtonPressed then
        // handles as the block toggle.
        if (this.blockOnly == true)
        {
            ((ImageButton) findViewById(R.id.dialer_text)).setVisibility(View.INVISIBLE);
            this.blockButton.setVisibility(View.INVISIBLE);
            this.callButton.setImageResource(R.drawable.ic_menu_keypad_block);
        }

        (ScidApp.getInstance().getServices()).preload();

        // stopTone and onTouch use toneGenerator whenever tonesEnabled is true, so the two are set
        // together here.
        this.tonesEnabled = UserPrefs.isDialToneEnabled();
        if (this.tonesEnabled == true)
            this.toneGenerator = new ToneGenerator(8, 80);

        // onTouch uses this to skip the tone when the stream volume is zero.
        this.audioManager = ((AudioManager)getApplicationContext().getSystemService("audio"));
        // Each key gets the activity as its touch listener; the key's tag supplies the character
        // that is appended.
        setupButton(R.id.dialer_button_0);
        setupButton(R.id.dialer_button_1);
        setupButton(R.id.dialer_button_2);
        setupButton(R.id.dialer_button_3);
        setupButton(R.id.dialer_button_4);
        setupButton(R.id.dialer_button_5);
        setupButton(R.id.dialer_button_6);
        setupButton(R.id.dialer_button_7);
        setupButton(R.id.dialer_button_8);
        setupButton(R.id.dialer_button_9);
        setupButton(R.id.dialer_button_pound);
        setupButton(R.id.dialer_button_star);
        ImageButton localImageButton = (ImageButton)findViewById(R.id.dialer_button_0);
        localImageButton.setLongClickable(true);
        // Long press on 0 turns it into a '+'
        localImageButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View paramView)
            {
                stopTone();
                // Runs after the press has already appended '0' in onTouch, so the last character
                // is replaced by '+' instead of adding one; the whole buffer is then replayed
                // through the cleared formatter.
                if (DialerActivity.this.digits.charAt(DialerActivity.this.digits.length() - 1) == '0')
                    DialerActivity.this.digits.setCharAt(DialerActivity.this.digits.length() - 1, '+');

                formatter.clear();
                formatted = "";
                for (int i = 0; i < digits.length(); i++)
                {
                    char c = digits.charAt(i);
                    formatted = formatter.inputDigit(c);
                }
                updateDisplay();
                paramView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            }
        });
        // Created before the early return below, since the key and delete handlers use it even
        // when no number was passed in.
        this.digits = new StringBuffer();
        String str = getIntent().getDataString();
        if (TextUtils.isEmpty(str) == true)
        {
            return;
        }
        try
        {
            // The intent data is URL-decoded and every non-digit is dropped; tel:555-123-4567
            // becomes 5551234567, and a literal '+' decodes to a space and is dropped too.
            str = java.net.URLDecoder.decode(str, "UTF-8").replaceAll("\\D+", "");
            this.digits.append(str);
            formatted = "";
            // digits was empty before the append, so its length equals the length of str and the
            // loop stays within str.
            for (int i = 0; i < this.digits.length(); i++)
            {
                char c = str.charAt(i);
                formatted = formatter.inputDigit(c);
            }
            updateDisplay();
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            // Java always supports UTF-8, so this branch is not reached in practice; if it were,
            // digits would stay empty.
            return;
        }
    }

    private void setupButton(int paramInt)
    {
        ImageButton localImageButton = (ImageButton)findViewById(paramInt);
        // The click sound is off because onTouch plays its own tone and haptic tap.
        localImageButton.setSoundEffectsEnabled(false);
        localImageButton.setOnTouchListener(this);
    }

    @Override
    protected final void registerListeners()
    {
        // Listeners are keyed by the simple class name of each loadable item, and removal uses the
        // same keys.
        LoadableItemListenerManager.addListener(BlockedContactsLoadableItem.class.getSimpleName(), this.blockedListener);
        LoadableItemListenerManager.addListener(ContactLoadableItem.class.getSimpleName(), this.contactListener);
    }

    @Override
    protected final void unregisterListeners()
    {
        LoadableItemListenerManager.removeListener(BlockedContactsLoadableItem.class.getSimpleName(), this.blockedListener);
        LoadableItemListenerManager.removeListener(ContactLoadableItem.class.getSimpleName(), this.contactListener);
    }

    @Override
    protected final void onRestore(Bundle savedInstanceState)
    {
    }

    @Override
    protected final void onScreenResumed()
    {
    }

    @Override
    protected final void setupActionBar()
    {
        getSupportActionBar().setIcon(R.drawable.scid_icon_actionbar);
        setTitle(R.string.keypad);
    }

    @Override
    protected final void onScreenStarted()
    {
    }

    @Override
    protected final void onSaveState(Bundle outState)
    {
    }

    @Override
    protected void onDestroy()
    {
        // Frees the tone generator's resources; it is null when tones were disabled.
        if (this.toneGenerator != null)
            this.toneGenerator.release();
        super.onDestroy();
    }

    /**
     * Runs after each change to digits; the name is hidden here and shown again only if
     * contactListener gets a match for the search started below.
     */
    final void updateDisplay()
    {
        if (TextUtils.isEmpty(this.formatted) == false)
        {
            this.deleteButton.setVisibility(View.VISIBLE);
        } else {
            this.deleteButton.setVisibility(View.INVISIBLE);
        }
        this.numberView.setText(this.formatted);
        nameView.setVisibility(View.INVISIBLE);
        // The blocked check uses the raw digits, while blocking itself uses the normalized number
        // in toolbarButtonPressed.
        this.blocked = dataManager().isBlocked(this.digits.toString());
        uiManager();
        UiManager.updateBlockedView(this.blockedView, this.blocked);
        if (this.blockOnly == true)
        {
            if (this.blocked == true)
                this.callButton.setImageResource(R.drawable.ic_menu_keypad_unblock);
            else
                this.callButton.setImageResource(R.drawable.ic_menu_keypad_block);

        } else {
            if (this.blocked == true)
            {
                this.blockButton.setImageResource(R.drawable.ic_menu_unblock_dark);
            } else
            {
                this.blockButton.setImageResource(R.drawable.ic_menu_block_dark);
            }
        }
        dataManager();
        // Each call starts a new exact search, so fast typing can issue several searches, each
        // reported through contactListener.
        DataManager.searchContacts(this.digits.toString(), SearchableContact.ContactSearchFilterType.EXACT);
    }

    final void stopTone()
    {
        // Depends on toneGenerator existing whenever tonesEnabled is true, as onCreate sets them
        // together.
        if (this.tonesEnabled)
            this.toneGenerator.stopTone();
    }

    /**
     * Unblocks the first blocked entity that has a phone whose number equals paramString exactly,
     * then stops; a null or empty list, or no exact match, changes nothing.
     */
    static void unblockContact(List paramList, String paramString)
    {
        if ((paramList == null) || (paramList.isEmpty() == true))
            return;
        for (BlockedContact localBlockedContact : (List<BlockedContact>) paramList)
        {
            ScidEntity localEntity = localBlockedContact.getEntity();
            Iterator phones = localEntity.getPhones(true).iterator();
            while (phones.hasNext())
            {
                Phone localPhone = (Phone) phones.next();
                if ((localPhone.phoneNumber != null) && localPhone.phoneNumber.equals(paramString))
                {
                    BlockedContact.Commands.unblock(localEntity);
                    return;
                }
            }
        }
    }

    public void toolbarButtonPressed(View paramView)
    {
        // Toolbar buttons identify themselves by tag; nothing happens without a tag or when no
        // digits are entered.
        String str = (String)paramView.getTag();
        if ((TextUtils.isEmpty(str) == false) && (this.digits.length() > 0))
            if ((str.equalsIgnoreCase("call") == true) && (this.blockOnly == false))
            {
                ((ScidApp)getApplicationContext()).tracker.trackEvent("ui_dialer", "call", "action_bar");
                usageTracker().track("na_ca_dial");
                uiManager().dial(this.digits.toString());
            } else {
                if (str.equalsIgnoreCase("text") == true)
                {
                    ((ScidApp)getApplicationContext()).tracker.trackEvent("ui_dialer", "text", "action_bar");
                    usageTracker().track("na_ca_tx");
                    uiManager().sendText(this.digits.toString());
                } else {
                    // Reached for block and, in block-only mode, for any tag except text,
                    // including call.
                    if ((str.equalsIgnoreCase("block") != true) && (this.blockOnly != true))
                        return;
                    // An empty normalized number leaves nothing to block or unblock, so it
                    // returns.
                    String normalized = DataManager.normalizeNumber(this.digits.toString());
                    if (TextUtils.isEmpty(normalized) == true)
                        return;
                    String str2 = normalized;
                    if (this.blockOnly == true)
                    {
                        str = "ui_block_keypad";
                    } else {
                        str = "ui_dialer";
                    }
                    // Toggles on the state that updateDisplay last cached.
                    if (this.blocked == false)
                    {
                        ((ScidApp)getApplicationContext()).tracker.trackEvent(str, "block", "action_bar");
                        BlockedContact.Commands.block(str2);
                    } else {
                        // Unblocking needs the loaded blocked-contacts list to find the matching
                        // entity.
                        List localArrayList = dataManager().getBlockedContacts();
                        ((ScidApp)getApplicationContext()).tracker.trackEvent(str, "unblock", "action_bar");
                        if (localArrayList != null)
                        {
                            unblockContact(localArrayList, str2);
                        } else {
                            // Blocked list not loaded yet; unblock once it arrives
                            this.pendingNumber = str2;
                        }
                    }
                }
            }
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        String str = (String)paramView.getTag();
        // Action 0 appends the key's tag, passes its first character to the formatter, refreshes
        // the display and may start a tone; action 1 stops the tone.
        if (paramMotionEvent.getAction() == 0)
        {
            this.digits.append(str);
            this.formatted = this.formatter.inputDigit(str.charAt(0));
            updateDisplay();
            // The tone plays only when tones are on and the stream numbered as in the
            // ToneGenerator constructor is not muted; a missing AudioManager does not stop it.
            if ((this.tonesEnabled == true) && ((this.audioManager == null) || (this.audioManager.getStreamVolume(8) != 0)))
            {
                int n = ToneGenerator.TONE_DTMF_0;
                if (str.equals("#"))
                    n = ToneGenerator.TONE_DTMF_P;
                else if (str.equals("*"))
                    n = ToneGenerator.TONE_DTMF_S;
                else
                    switch (Integer.parseInt(str)) {
                        // Digit 0 has no case of its own and lands here.
                        default:
                            n = 0;
                            break;
                        case 1:
                            n = ToneGenerator.TONE_DTMF_1;
                            break;
                        case 2:
                            n = ToneGenerator.TONE_DTMF_2;
                            break;
                        case 3:
                            n = ToneGenerator.TONE_DTMF_3;
                            break;
                        case 4:
                            n = ToneGenerator.TONE_DTMF_4;
                            break;
                        case 5:
                            n = ToneGenerator.TONE_DTMF_5;
                            break;
                        case 6:
                            n = ToneGenerator.TONE_DTMF_6;
                            break;
                        case 7:
                            n = ToneGenerator.TONE_DTMF_7;
                            break;
                        case 8:
                            n = ToneGenerator.TONE_DTMF_8;
                            break;
                        case 9:
                            n = ToneGenerator.TONE_DTMF_9;
                    }
                this.toneGenerator.startTone(n);
            }
            paramView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        } else {
            if (paramMotionEvent.getAction() == 1)
            {
                stopTone();
                return false;
            }
        }
        // Returning false leaves the event unconsumed so the button still handles it, which the
        // long-press listener on button 0 depends on.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem OptioMenuItem)
    {
        // Home also goes to the home screen; every item, home or not, then finishes this activity.
        if (OptioMenuItem.getItemId() == android.R.id.home)
        {
            uiManager();
            UiManager.goHome(this);
        }
        finish();
        return true;
    }
}
