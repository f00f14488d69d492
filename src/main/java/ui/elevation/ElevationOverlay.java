/*
 * Computes elevation tints for surfaces. An alpha fraction grows logarithmically with elevation,
 * and the surface color is layered over an opaque copy of the background at that fraction. An
 * optional accent is then layered on top at a small fixed alpha, and the original alpha is
 * restored. applyOverlay tints only when the feature is enabled and the color matches the stored
 * background; otherwise it returns the input unchanged.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {

    // alpha of the accent color layered over the composited color
    private static final int ELEVATION_DP = (int) Math.round(5.1000000000000005);

    private final boolean enabled;

    private final int surfaceColor;
    private final int overlayColor;

    private final int backgroundColor;
    private final float displayDensity;

    /**
     * The theme's elevationOverlayColor is stored as surfaceColor, elevationOverlayAccentColor as
     * overlayColor and colorSurface as backgroundColor. Each color falls back to 0, and the flag
     * to false, when the attribute is unset.
     */
    public ElevationOverlay(Context context) {
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlay(boolean enabled, int surfaceColor, int overlayColor, int backgroundColor, float displayDensity) {
        this.enabled = enabled;
        this.surfaceColor = surfaceColor;
        this.overlayColor = overlayColor;
        this.backgroundColor = backgroundColor;
        this.displayDensity = displayDensity;
    }


    /**
     * Ignores the alpha of bg, so a translucent version of the background still matches; a stored
     * backgroundColor that is not fully opaque can never match.
     */
    private boolean isBackgroundColor(int bg) {
        return (ColorUtils.setAlphaComponent(bg, 255) == this.backgroundColor);
    }


    /**
     * Example: density 2 and elevationDip 8 give elevation 4, and log1p(4) ≈ 1.609, so (4.5 ×
     * 1.609 + 2) / 100 ≈ 0.092. Non-positive density or elevation yields 0, and the result is
     * capped at 1.
     */
    public float calculateOverlayAlpha(float elevationDip) {
        if ((this.displayDensity <= 0.0f) || (elevationDip <= 0.0f)) {
            return 0.0f;
        }
        float elevation = elevationDip / this.displayDensity;
        float alphaValue = (4.5f * (float) Math.log1p(elevation) + 2.0f) / 100.0f;
        return Math.min(alphaValue, 1.0f);
    }


    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaFraction = calculateOverlayAlpha(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        // Layering happens on an opaque copy; the caller's alpha is put back at the end.
        int backgroundAlphaRemoved = ColorUtils.setAlphaComponent(backgroundColor, 255);


        int compositedBackgroundColor = MaterialColors.layerWithAlpha(backgroundAlphaRemoved, this.surfaceColor, overlayAlphaFraction);

        // The accent layer is skipped at zero alpha fraction and when overlayColor is 0, which is
        // also the default when the theme attribute is unset.
        if ((overlayAlphaFraction > 0.0f) && (this.overlayColor != 0)) {
            int overlayColorWithAlpha = ColorUtils.setAlphaComponent(this.overlayColor, ELEVATION_DP);
            compositedBackgroundColor = MaterialColors.layer(compositedBackgroundColor, overlayColorWithAlpha);
        }


        return ColorUtils.setAlphaComponent(compositedBackgroundColor, backgroundAlpha);
    }

    /**
     * When the overlay is disabled, or bg's opaque form differs from backgroundColor, bg comes
     * back untouched.
     */
    public int applyOverlay(int backgroundColor, float elevation) {
        return ((this.enabled) && (isBackgroundColor(backgroundColor))) ?
                compositeOverlay(backgroundColor, elevation) : backgroundColor;
    }

    /**
     * Works on the stored background color, which passes the match only if that color is fully
     * opaque.
     */
    public int getSurfaceOverlayColor(float elevation) {
        return applyOverlay(this.backgroundColor, elevation);
    }


    public boolean isEnabled() {
        return this.enabled;
    }
}
