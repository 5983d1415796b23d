package ui.cardview;

import android.graphics.drawable.Drawable;

public abstract class CardShadowDrawable extends Drawable {

    /**
     * About 0.7071; the part of a rounded corner left uncovered is (1 - COS_45) times the radius.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    // Left/right padding; with corner padding the uncovered part of the corner radius is added.
    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Shadow 4 with corner radius 10 gives 0.2929 * 10 + 4, about 6.93.
            return (float) (((1.0d - COS_45) * ((double) cornerRadius)) + ((double) maxShadowSize));
        }
        return maxShadowSize;
    }

    // Top/bottom padding; the shadow is 1.5 times larger vertically.
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // Shadow 4 gives 6 here, or about 8.93 with corner radius 10.
        float shadowMultiplier = maxShadowSize * 1.5f;
        if (addPaddingForCorners) {
            return (float) (((1.0d - COS_45) * ((double) cornerRadius)) + ((double) shadowMultiplier));
        }
        return shadowMultiplier;
    }
}
