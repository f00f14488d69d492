/*
 * A ViewGroup draws a circular caller-id image over a rounded background, and morphs that
 * background between a circle the image's size and a bar as wide as the display. setSize is the
 * trigger: a value of 100 starts the widening morph, and 0 starts the shrinking morph but only
 * while in COMPLETE_MAX. Each MorphingAnimation writes its current width into mAnimationValue,
 * which onDraw uses to slide the image. End listeners clear the morphing flag, set the next State
 * and notify any external listener. While the view is attached, a loadable-image listener redraws
 * it when the image for the stored uri changes.
 */
package com.galvanor.cid.ui.animation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.ViewGroup;

import com.galvanor.cid.ui.utils.circularImage.CircularImageView;
import com.galvanor.scid.R;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.listeners.LoadableItemListener;
import com.galvanor.scid.data.loadable.LoadableImage;
import com.galvanor.scid.data.loadable.LoadableItemListenerManager;

/**
 * Custom view that transitions between a progress bar (horizontal bar) and a complete button.
 */
public class CircularProgressView extends ViewGroup {

    /**
     * Background color at the circle end of each morph, taken from attribute index 2 and
     * defaulting to the transparent color resource.
     */
    private int mColorProgress;

    /**
     * Chosen once in initAttributes from the dark-theme preference, so a later theme change does
     * not affect an existing view.
     */
    private ColorStateList mCompleteColorState;
    private ColorStateList mProgressColorState;
    private OnAnimationEndListener mExternalAnimationEndListener;
    private OnAnimationProgressListener mExternalAnimationProgressListener;
    private float mCornerRadius;
    private int mStrokeWidth;

    /**
     * Starts as PROGRESS in init and changes only in the two animation-end listeners.
     */
    private State mState;
    private CircularImageView mCenterImage;
    private int mCenterResourceId;
    /**
     * One shared drawable serves as the wildcard layer of both state-list drawables and is the
     * object MorphingAnimation resizes, so the morph shows whichever state list is installed.
     */
    private StrokeGradientDrawable background;
    private int mPaddingProgress;
    private StateListDrawable mCompleteStateDrawable;
    private StateListDrawable mProgressStateDrawable;
    /**
     * Set as soon as a morph is created and cleared only by the end listeners, and setSize ignores
     * triggers while it is true.
     */
    private boolean mMorphingInProgress;
    /**
     * Latest width reported by the running morph, and 0 until the first progress callback.
     */
    private int mAnimationValue;
    private int mSize;
    private String mUri;
    private int mCallerIdDiameterPixel;
    private int mCallerIdPaddingHorizontalPixel;
    private int mCallerIdPaddingVerticalPixel;
    /**
     * X position of the image when mAnimationValue is 0, also handed to each morph as the center
     * icon's starting x.
     */
    private int mXTop = 0;
    /**
     * Full-width target of the widening morph and the upper end of the interpolation in onDraw; it
     * stays 0 until setWidthDisplay is called.
     */
    private int mWidthDisplay = 0;

    /**
     * States of the view.
     */
    private enum State {
        PROGRESS, COMPLETE_MAX, COMPLETE_MIN
    }

    public CircularProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public CircularProgressView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Read before any drawable is built, because createDrawable applies it to every stroke.
        mStrokeWidth = (int) getContext().getResources().getDimension(R.dimen.cp_stroke_width);

        // Attributes must load before initProgressStateDrawable, which reads mProgressColorState
        // and mCornerRadius.
        initAttributes(context, attributeSet);
        mState = State.PROGRESS;

        initProgressStateDrawable();
        setBackgroundCompat(mProgressStateDrawable);
        // Conversions go through the app's ui helper, so at density 1 the image diameter is 64 px
        // with 12 px and 15 px paddings.
        mCallerIdDiameterPixel = ScidApp.scid().ui().dipsToPx(64);
        mCallerIdPaddingHorizontalPixel = ScidApp.scid().ui().dipsToPx(12);
        mCallerIdPaddingVerticalPixel = ScidApp.scid().ui().dipsToPx(15);
    }

    /**
     * Init custom attributes.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attr = getTypedArray(context, attributeSet, R.styleable.CircularProgressView);

        if (attr != null) {
            try {
                // Values are read by position in the styleable array, so they depend on the order
                // in which its attributes are declared.
                mCornerRadius = attr.getDimension(3, 0.0F);
                mPaddingProgress = attr.getDimensionPixelSize(4, 0);
                mCenterResourceId = attr.getResourceId(5, 0);
                mProgressColorState = getResources().getColorStateList(R.color.cid_cptv_progress_state_selector);
                if (ScidApp.scid().dm().userPrefs().isDarkThemeOn()) {
                    mCompleteColorState = getResources().getColorStateList(R.color.cid_cptv_complete_state_selector_dark);
                } else {
                    mCompleteColorState = getResources().getColorStateList(R.color.cid_cptv_complete_state_selector_light);
                }
                mColorProgress = attr.getColor(2, getColor(R.color.transparent));
            } finally {
                // Recycled in finally so the TypedArray is returned even if a resource lookup
                // throws.
                attr.recycle();
            }
        }
    }

    /**
     * Init drawable for complete state
     */
    private void initCompleteStateDrawable() {
        // The complete state reacts only to pressed, and every other state falls through to the
        // shared background.
        int colorPressed = getPressedColor(mCompleteColorState);
        StrokeGradientDrawable drawablePressed = createDrawable(colorPressed);

        mCompleteStateDrawable = new StateListDrawable();
        mCompleteStateDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePressed.getGradientDrawable());
        mCompleteStateDrawable.addState(StateSet.WILD_CARD, background.getGradientDrawable());
    }

    /**
     * Init drawable for progress state
     */
    private void initProgressStateDrawable() {
        int colorNormal = getNormalColor(mProgressColorState);
        int colorPressed = getPressedColor(mProgressColorState);
        int colorFocused = getFocusedColor(mProgressColorState);
        int colorDisabled = getDisabledColor(mProgressColorState);

        // Created only once, so rebuilding the state lists keeps the same object that animations
        // already resize.
        if (background == null) {
            background = createDrawable(colorNormal);
        }

        StrokeGradientDrawable drawableDisabled = createDrawable(colorDisabled);
        StrokeGradientDrawable drawableFocused = createDrawable(colorFocused);
        StrokeGradientDrawable drawablePressed = createDrawable(colorPressed);

        mProgressStateDrawable = new StateListDrawable();
        mProgressStateDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePressed.getGradientDrawable());
        mProgressStateDrawable.addState(new int[]{android.R.attr.state_focused}, drawableFocused.getGradientDrawable());
        // The negated attribute matches when the view is not enabled; StateListDrawable uses the
        // first matching entry, so pressed wins over focused and the wildcard must come last.
        mProgressStateDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawableDisabled.getGradientDrawable());
        mProgressStateDrawable.addState(StateSet.WILD_CARD, background.getGradientDrawable());

    }

    /**
     * @param id Resource id of the color.
     * @return Color value.
     */
    protected int getColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Returns normal color from color state list.
     */
    private int getNormalColor(ColorStateList colorStateList) {
        // The default 0 is returned when no entry in the list matches.
        return colorStateList.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
    }

    /**
     * Returns pressed color from color state list.
     */
    private int getPressedColor(ColorStateList colorStateList) {
        return colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
    }

    /**
     * Returns focused color from color state list.
     */
    private int getFocusedColor(ColorStateList colorStateList) {
        return colorStateList.getColorForState(new int[]{android.R.attr.state_focused}, 0);
    }

    /**
     * Returns disabled color from color state list.
     */
    private int getDisabledColor(ColorStateList colorStateList) {
        return colorStateList.getColorForState(new int[]{-android.R.attr.state_enabled}, 0);
    }

    /**
     * @return TypedArray for custom attributes.
     */
    protected TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    /**
     * Create gradient drawable background with solid color
     */
    private StrokeGradientDrawable createDrawable(int color) {
        // mutate gives this drawable its own state, so setting color and radius does not alter
        // other drawables loaded from the same resource.
        GradientDrawable gradientDrawable = ((GradientDrawable) getResources().getDrawable(R.drawable.cid_cp_background).mutate());
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(mCornerRadius);
        StrokeGradientDrawable strokeGradientDrawable = new StrokeGradientDrawable(gradientDrawable);
        strokeGradientDrawable.setStrokeColor(color);
        strokeGradientDrawable.setStrokeWidth(mStrokeWidth);
        return strokeGradientDrawable;
    }

    /**
     * Handle state list changes. With state list it is possible to change color on touch/focus and etc.
     */
    @Override
    protected void drawableStateChanged() {
        // In COMPLETE_MAX the complete drawable is rebuilt and installed on every state change; in
        // PROGRESS super is skipped, so press and focus do not refresh the progress drawable.
        if (mState == State.COMPLETE_MAX) {
            initCompleteStateDrawable();
            setBackgroundCompat(mCompleteStateDrawable);
        }
        if (mState != State.PROGRESS) {
            super.drawableStateChanged();
        }
    }

    /**
     * Get inner view
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a CircularImageView child with this id, and the cast fails for any other view
        // type. The circle is placed at x = 12/2 = 6, y = 64/2 + 15 = 47 with radius 32 at density
        // 1.
        mCenterImage = (CircularImageView) findViewById(R.id.caller_id_image);
        mCenterImage.setUri(null, mCenterResourceId, null);
        mCenterImage.setCircleXYRadius((mCallerIdPaddingHorizontalPixel / 2),
                mCallerIdDiameterPixel / 2 + mCallerIdPaddingVerticalPixel
                ,mCallerIdDiameterPixel / 2);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered under the simple class name and removed on detach, so only attached views
        // receive image-change events.
        LoadableItemListenerManager.addListener(LoadableImage.class.getSimpleName(), onLoadableImageChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        LoadableItemListenerManager.removeListener(LoadableImage.class.getSimpleName(), onLoadableImageChangedListener);
        super.onDetachedFromWindow();
    }


    /**
     * Children are never laid out; the image is positioned and drawn by hand in onDraw.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCenterImage != null) {

            int left;
            // Before any morph progress the image sits at mXTop, and at full view width it sits at
            // the horizontal padding.
            if (mAnimationValue == 0) {
                left = (mXTop);
            } else if (mAnimationValue == getWidth()) {
                left = (mCallerIdPaddingHorizontalPixel);
            } else {
                //linear function: of type f(x) = [y1 + (y2 - y1) * (x - x1) / (x2 - x1)].
                int circularProgressImagePadding = mCallerIdPaddingHorizontalPixel / 3;
                // With padding 12, diameter 64, display width 1080, mXTop 200 and value 572: inner
                // padding is 4, padding = 4 + 508*8/1016 = 8, and left = 8 + 508*200/1016 = 108.
                // At value 64 it gives 204, at 1080 it gives 12, and integer division truncates.
                int padding = circularProgressImagePadding + (mAnimationValue - mCallerIdDiameterPixel) * (mCallerIdPaddingHorizontalPixel - circularProgressImagePadding) / (mWidthDisplay - mCallerIdDiameterPixel);
                left = padding + (mWidthDisplay - mAnimationValue) * (mXTop) / (mWidthDisplay - mCallerIdDiameterPixel);
            }
            mCenterImage.setCircleXY(
                    left,
                    mCallerIdDiameterPixel / 2 + mCallerIdPaddingVerticalPixel - ScidApp.scid().ui().dipsToPx(1));
            mCenterImage.draw(canvas);
        }
    }

    private MorphingAnimation createProgressMorphing(float fromCorner, float toCorner, int fromWidth, int toWidth) {
        // The flag is raised before start so a setSize call during the 800 ms run is ignored.
        mMorphingInProgress = true;

        MorphingAnimation animation = new MorphingAnimation(this, background);
        animation.setFromCornerRadius(fromCorner);
        animation.setToCornerRadius(toCorner);
        animation.setPadding(mPaddingProgress);
        animation.setFromWidth(fromWidth);
        animation.setToWidth(toWidth);
        animation.setDuration(800);
        return animation;
    }

    /**
     * Morph from the small progress circle to the full-width complete state.
     */
    private void morphProgressToMax() {
        // Corner goes from the view height, fully rounded, to the configured radius while width
        // grows from the image diameter to the display width.
        MorphingAnimation animation = createProgressMorphing(getHeight(), mCornerRadius, mCallerIdDiameterPixel, mWidthDisplay);
        animation.setFromColor(mColorProgress);
        animation.setToColor(getNormalColor(mCompleteColorState));
        animation.setCenterIconXTop(mXTop);
        animation.setListener(mCompleteStateListener);
        animation.setProgressListener(new OnAnimationProgressListener() {
            @Override
            public void onAnimationProgress(int progress) {
                mAnimationValue = progress;
                // Progress is forwarded only once the width exceeds the image diameter.
                if (mExternalAnimationProgressListener != null && progress > mCallerIdDiameterPixel) {
                    mExternalAnimationProgressListener.onAnimationProgress(progress);
                }
            }
        });
        animation.start();
    }

    /**
     * Morph from the full-width complete state back to the small progress circle.
     */
    private void morphCompleteToIdle() {
        MorphingAnimation animation = createProgressMorphing(mCornerRadius, getHeight(), mWidthDisplay, mCallerIdDiameterPixel);
        animation.setFromColor(getNormalColor(mCompleteColorState));
        animation.setToColor(mColorProgress);

        animation.setCenterIconXTop(mXTop);
        animation.setListener(mIdleStateListener);
        animation.setProgressListener(new OnAnimationProgressListener() {
            @Override
            public void onAnimationProgress(int progress) {
                mAnimationValue = progress;
                // Unlike the widening morph, every progress value is forwarded.
                if (mExternalAnimationProgressListener != null) {
                    mExternalAnimationProgressListener.onAnimationProgress(progress);
                }
            }
        });
        animation.start();
    }

    /**
     * Redraws the view when the image for the current uri has changed.
     */
    final LoadableItemListener<LoadableImage> onLoadableImageChangedListener = new LoadableItemListener<LoadableImage>() {

        @Override
        public void onItemChanged(LoadableItemEvent<LoadableImage> loadableImageLoadableItemEvent) throws Exception {
            LoadableImage loadableImage = loadableImageLoadableItemEvent.item();
            // mUri holds the last non-empty uri passed to setUri, because an empty uri leaves it
            // unchanged.
            if (loadableImage.isForUri(mUri)) {
                invalidate();
            }
        }
    };

    /**
     * Switches to the COMPLETE_MAX state when the morph to full width ends.
     */
    private final OnAnimationEndListener mCompleteStateListener = new OnAnimationEndListener() {

        @Override
        public void onAnimationEnd() {
            mMorphingInProgress = false;
            // Set only after the morph finishes, so drawableStateChanged installs the complete
            // drawable from then on.
            mState = State.COMPLETE_MAX;

            if (mExternalAnimationEndListener != null) {
                mExternalAnimationEndListener.onAnimationEnd();
            }
        }
    };

    /**
     * Switches to the COMPLETE_MIN state when the morph back to the circle ends.
     */
    private final OnAnimationEndListener mIdleStateListener = new OnAnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            mMorphingInProgress = false;
            // After this, a setSize of 0 no longer starts a morph, because that requires
            // COMPLETE_MAX.
            mState = State.COMPLETE_MIN;

            if (mExternalAnimationEndListener != null) {
                mExternalAnimationEndListener.onAnimationEnd();
            }
        }

    };

    /**
     * Register for animation end events.
     *
     * @param listener OnAnimationEndListener
     */
    public void setAnimationEndListener(OnAnimationEndListener listener) {
        mExternalAnimationEndListener = listener;
    }

    /**
     * Register for animation progress events.
     *
     * @param listener OnAnimationProgressListener
     */
    public void setAnimationProgressListener(OnAnimationProgressListener listener) {
        mExternalAnimationProgressListener = listener;
    }

    /**
     * Set what the percentage progress is, and animate when size == max.
     *
     * @param size progress percentage.
     */
    public void setSize(int size, int xTop) {
        // Both values are stored before the guard, so getSize reports the latest size, but a
        // trigger arriving mid-morph is dropped rather than queued.
        mXTop = xTop;
        mSize = size;
        if (mMorphingInProgress) {
            return;
        }

        // 100 starts the widening morph from any state, and a size of 0 shrinks only from
        // COMPLETE_MAX; other sizes are just stored.
        if (mSize == 100) {
            morphProgressToMax();
        } else if (mState == State.COMPLETE_MAX && mSize == 0) {
            morphCompleteToIdle();
        }
    }

    public void setUri(String uri, int resIdNullImage, String initials, boolean fadeIn) {
        // A null or empty uri shows the fallback resource and initials without changing mUri.
        if (TextUtils.isEmpty(uri)) {
            mCenterImage.setUri(null, resIdNullImage, initials);
        } else {
            mUri = uri;
            mCenterImage.setUri(Uri.parse(uri), resIdNullImage, initials);
        }
    }

    public void setWidthDisplay(int widthDisplay) {
        mWidthDisplay = widthDisplay;
    }


    /**
     * @return Percentage of the progress the bar represents.
     */
    public int getSize() {
        return mSize;
    }

    /**
     * Set the base color of the background
     */
    @Override
    public void setBackgroundColor(int color) {
        // Changes only the fill of the shared background, leaving its stroke color and the
        // framework background untouched.
        background.getGradientDrawable().setColor(color);
    }

    /**
     * Set the background
     */
    public void setBackgroundCompat(Drawable drawable) {
        // setBackground exists from Jelly Bean; older platforms need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

}
