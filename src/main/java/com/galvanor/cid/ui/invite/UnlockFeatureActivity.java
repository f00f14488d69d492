/*
 * Shows a list of callers the user can invite, and counts invitations toward a limit of three,
 * after which the screen announces the feature is enabled and closes itself after one second. The
 * launch reason travels as an intent extra, is read in loadParams, and is appended to every A/B
 * test event name and to the invite reason. Tapping a list item sends an invite, flies the
 * caller's picture into the next empty slot of three header images, and records the caller in
 * mInvitedCallers keyed by normalized phone. populate rebuilds the list, slot images and counters
 * from that map whenever data is loaded.
 */
package com.galvanor.cid.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvanor.cid.data.callplus.CallPlusPhoneInfo;
import com.galvanor.cid.instrumentation.ABTest;
import com.galvanor.cid.ui.common.InviteContactItemView;
import com.galvanor.cid.ui.utils.CidListAdapter;
import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.cid.utils.InviteColorUtil;
import com.galvanor.scid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.SlimCidEntity;
import com.galvanor.scid.data.msglog.CallerLogItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnlockFeatureActivity extends InviteBaseActivity {
    /**
     * Also serves as the source key when picking random placeholder colors in setImages.
     */
    public final static String TAG = UnlockFeatureActivity.class.getSimpleName();
    public static final int CLOSE_DELAY_MS = 1000;
    /**
     * Sizes mContactImages and bounds both the invite check and the auto-close check in populate.
     */
    public static final int INVITE_MAX_COUNT = 3;

    public enum UnlockReason {None, ManualBlock, PostSpamCall, BlockList, Settings, Other }

    private static final String REASON_KEY = "REASON_KEY";
    private UnlockReason _reason;
    private ABTest _test;

    private TextView mInviteCountText;
    private TextView mAutoBlockCountText;
    /**
     * Header slots filled left to right; index i holds the (i+1)-th invited caller.
     */
    private CircularImageView[] mContactImages = new CircularImageView[INVITE_MAX_COUNT];
    private CircularImageView mAnimationImage;
    private LinearLayout mLoadingLayout;
    private ListView mFriendsList;
    private CidListAdapter mListAdapter;
    /**
     * Caches a random background color per slot index, so a slot without a photo keeps the same
     * color across repeated populate calls.
     */
    private Map<Integer, Integer> mBackgroundColor;

    private String effectiveReason(){
        // For reason ManualBlock this yields "unlock-manualblock".
        return String.format("%s-%s", "unlock", _reason.name()).toLowerCase();
    }

    private String effectiveEvent(String sEvent){
        // For example effectiveEvent("unlock-feature-invite") with reason PostSpamCall yields
        // "unlock-feature-invite-postspamcall".
        return String.format("%s-%s", sEvent, _reason.name()).toLowerCase();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        _test.event(effectiveEvent("unlock-feature-dismiss"));
    }

    public static Intent createIntent(Context ctx, UnlockReason reason) {
        Intent intent = new Intent(ctx, UnlockFeatureActivity.class);
        // The reason is stored by enum name, which loadParams turns back with valueOf.
        intent.putExtra(REASON_KEY, reason.name());
        return intent;
    }

    @Override
    protected void recordInvitableCount(int c){
        _test.event(effectiveEvent("unlock-feature-invitable-count"), c);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.cid_unlock_feature;
    }

    /**
     * Assumes the clicked view's direct parent is an InviteContactItemView; the cast fails
     * otherwise.
     */
    private View.OnClickListener mAnimateInviteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InviteContactItemView itemView = (InviteContactItemView) v.getParent();
            CallerLogItem logItem = itemView.getCallerLogItem();
            // Normalizing the phone makes differently formatted numbers map to one key, so the
            // same caller can't be invited twice.
            String phoneNum = dm().normalizedPhone(getPhoneForScidId(logItem.scidId));
            // Only if the caller *hasn't* been invited yet should we animate them.
            if (mInvitedCallers.get(phoneNum)==null && mInvitedCallers.size() < INVITE_MAX_COUNT) {
                scid().plus()
                        .inviteToThisApp(phoneNum, effectiveReason());
                // Must run before the put below, because setupImageAnimation uses the current map
                // size as the destination slot index.
                setupImageAnimation(itemView, logItem.getSlimScid().initials);
                itemView.setupItemAnimation(mAnimationListener);
                mInvitedCallers.put(phoneNum, logItem);
                _test.event(effectiveEvent("unlock-feature-invite"));
            }
        }
    };

    private void setupImageAnimation(InviteContactItemView itemView, String initials){
        final CircularImageView itemImage = (CircularImageView) itemView.findViewById(R.id.contact_image);
        mAnimationImage.setUri(itemImage.getUri(), dm().noPhotoResId(), initials);
        // The current size is the next empty slot: with one caller invited the picture flies to
        // mContactImages[1]; the click check keeps this index at 0 to 2.
        int[] destPoint = getLocationArray(mContactImages[mInvitedCallers.size()]);
        int[] startPoint = getLocationArray(itemImage);
        int[] animPoint = getLocationArray(mAnimationImage);
        // TranslateAnimation deltas are relative to mAnimationImage's own position, so each window
        // coordinate is offset by it: start x 40, animation view x 10, destination x 200 moves
        // from 30 to 190.
        final TranslateAnimation animation = new TranslateAnimation(startPoint[0]-animPoint[0], destPoint[0]-animPoint[0],
                startPoint[1]-animPoint[1], destPoint[1]-animPoint[1]);
        // Captured before the caller is added to the map, so the end callback fills the slot
        // chosen above rather than the next one.
        final int currentCount = mInvitedCallers.size();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ui().setVis(mAnimationImage, true);
                mAnimationImage.bringToFront();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The slot only gets the picture once the flying copy lands, then the copy is
                // hidden again.
                mContactImages[currentCount].setUri(itemImage.getUri(), dm().noPhotoResId(), initials);
                ui().setVis(mAnimationImage, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator(1.2f));
        mAnimationImage.startAnimation(animation);
    }

    public int[] getLocationArray(View v) {
        int[] result = new int[2];
        v.getLocationInWindow(result);
        return result;
    }

    @Override
    protected void loadParams(Bundle bundle) throws Exception {
        super.loadParams(bundle);
        // The extra must hold a valid UnlockReason name, as createIntent stores; a missing or
        // unknown value makes valueOf throw.
        _reason = UnlockReason.valueOf(getIntent().getStringExtra(REASON_KEY));
        _test = ABTest.get("UnlockFeatureUITest");
    }

    @Override
    protected void attach() {
        super.attach();
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.invite_friends);
        }
        mFriendsList = (ListView) findViewById(R.id.inactive_friends_list);
        mInviteCountText = (TextView) findViewById(R.id.invite_count);
        mInviteCountText.setTypeface(ui().getMediumTypeface(getBaseContext()));
        mAutoBlockCountText = (TextView) findViewById(R.id.auto_blocking_count);
        mAutoBlockCountText.setTypeface(ui().getLightTypeface(getBaseContext()));
        mContactImages[0] = (CircularImageView) findViewById(R.id.first_invite_img);
        mContactImages[1] = (CircularImageView) findViewById(R.id.second_invite_img);
        // The three slot ids are bound at fixed indices matching INVITE_MAX_COUNT.
        mContactImages[2] = (CircularImageView) findViewById(R.id.third_invite_img);
        mAnimationImage = (CircularImageView)findViewById(R.id.animation_image);
        mLoadingLayout = (LinearLayout)findViewById(R.id.loading_icon);
        _test.event(effectiveEvent("unlock-feature-viewed"));
        mBackgroundColor = new HashMap<Integer, Integer>();
    }


    @Override
    protected void populate() {
        super.populate();
        // Nothing is filled until data has loaded; the loading indicator stays visible meanwhile.
        if (mDataLoaded) {
            ui().setVis(mLoadingLayout, false);
            findNewlyInvited();
            setImages();
            // The adapter is created once; later calls clear and refill it so the list drops
            // callers invited since.
            if (mListAdapter == null) {
                mListAdapter = new CidListAdapter(this, this);
                addListItems();
                mFriendsList.setAdapter(mListAdapter);
            }
            else {
                mListAdapter.clear();
                addListItems();
                mListAdapter.notifyDataSetChanged();
            }
            int size = mInvitedCallers.size();
            // Once three callers are invited the counters switch to the enabled message and a
            // delayed finish is scheduled.
            if(size >= INVITE_MAX_COUNT){
                mInviteCountText.setText(gs(R.string.smart_blocking_enabled));
                mAutoBlockCountText.setVisibility(View.INVISIBLE);
                cm().runInMainThreadWithDelay(new Runnable() {
                    @Override
                    public void run() {
                        // populate may run again before the delay ends, so each scheduled run
                        // checks isFinishing() and only the first one finishes the activity.
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }, CLOSE_DELAY_MS);
            }
            else {
                // Example: with one invite the count reads for 1 and the prompt for the 2 still
                // needed.
                mInviteCountText.setText(getResources().getQuantityString(R.plurals.invite_count, size, size));
                mAutoBlockCountText.setText(getResources()
                        .getQuantityString(R.plurals.enable_smart_blocking_prompt, INVITE_MAX_COUNT - size, INVITE_MAX_COUNT - size));
            }
        }
    }

    private void addListItems(){
        List<CallerLogItem> callers = getUninvitedCallers(mInvitableCallers);
        // When no uninvited callers remain, a single non-dismissable message replaces the list.
        if(callers.isEmpty()){
            mListAdapter.addNonDismissableMessage(gs(R.string.no_contacts_to_invite));
        }
        else {
            mListAdapter.addInviteContactView(callers, mAnimateInviteListener);
        }
    }

    private void findNewlyInvited() {
        for (CallerLogItem logItem : mNewlyInvitedCallers) {
            SlimCidEntity slimEntity = logItem.getSlimScid();
            String phoneNum = dm().normalizedPhone(getPhoneForScidId(logItem.scidId));
            // Callers are only added when they have a slim entity and their phone is flagged as
            // newly invited; put on an existing key does not raise the count.
            if ((slimEntity != null) && (CallPlusPhoneInfo.hasPhoneBeenNewlyInvited(phoneNum))) {
                mInvitedCallers.put(phoneNum, logItem);
            }
        }
    }

    private void setImages(){
        int count = 0;
        // Slots follow the map's key iteration order, and at most mContactImages.length callers
        // are shown.
        for(String phone : mInvitedCallers.keySet()) {
            if (count < mContactImages.length && count < mInvitedCallers.size()){
                String scidId = mInvitedCallers.get(phone).scidId;
                ScidEntity entity = dm().getScidEntity(scidId, false);
                Uri bestImage = entity.getBestProfilePhotoUri(false);
                // Without a profile photo the slot gets a background color, reused from
                // mBackgroundColor for that index or picked and stored on first use.
                if (bestImage == null) {
                    if (mBackgroundColor.containsKey(count)) {
                        mContactImages[count].setBackgroundColor(mBackgroundColor.get(count));
                    } else {
                        int randomColor = InviteColorUtil.getRandomColorForSource(TAG);
                        mContactImages[count].setBackgroundColor(randomColor);
                        mBackgroundColor.put(count, randomColor);
                    }
                }
                mContactImages[count].setUri(bestImage, dm().noPhotoResId(), entity.getNameInitials());
                count++;
            }
        }
        // Slots beyond the invited count are reset to no picture, clearing anything a previous
        // pass left there.
        for (int i=count; i<mContactImages.length; i++){
            mContactImages[i].setUri(null, dm().noPhotoResId());
        }
    }
}
