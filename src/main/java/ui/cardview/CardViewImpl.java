/*
 * Backs a card view with a RoundRectDrawable and reads or writes its radius, elevation and padding
 * through the RelativeCardView.Delegate that each CardViewDelegate argument is cast to. initialize
 * stores the drawable on the delegate and sets it as the view background. getCardBackground,
 * getRadius, getShadowSize and updatePadding read that stored drawable, so initialize must run
 * before them.
 */
package ui.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

import novel.business.reader.ui.widget.card.api.CardViewDelegate;

public class CardViewImpl {

    public void initStatic() {
    }

    public final RoundRectDrawable getCardBackground(CardViewDelegate cardView) {
        // Throws ClassCastException if the delegate is not a RelativeCardView.Delegate or if its
        // background is not a RoundRectDrawable.
        return (RoundRectDrawable) ((RelativeCardView.Delegate) cardView).cardBackground;
    }

    public void setElevation(CardViewDelegate cardView, float elevation) {
        ((RelativeCardView.Delegate) cardView).getCardView().setElevation(elevation);
    }

    public void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float padding) {
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable(backgroundColor, radius);
        ((RelativeCardView.Delegate) cardView).cardBackground = roundRectDrawable;
        ((RelativeCardView.Delegate) cardView).getCardView().setBackgroundDrawable(roundRectDrawable);
        View cardViewView = ((RelativeCardView.Delegate) cardView).getCardView();
        // Clips children to the view's outline, which by default the view takes from its
        // background drawable.
        cardViewView.setClipToOutline(true);
        cardViewView.setElevation(elevation);
        updatePadding(cardView, padding);
    }

    public float getElevation(CardViewDelegate cardView) {
        return ((RelativeCardView.Delegate) cardView).getCardView().getElevation();
    }

    public void updatePadding(CardViewDelegate cardView, float padding) {
        RoundRectDrawable background = getCardBackground(cardView);
        boolean useCompatPadding = ((RelativeCardView.Delegate) cardView).getCardView().getUseCompatPadding();
        boolean preventCornerOverlap = ((RelativeCardView.Delegate) cardView).getCardView().getPreventCornerOverlap();
        // The drawable is updated and repainted only when one of the three values differs, so
        // repeated calls with the same settings cause no invalidation.
        if (padding != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = padding;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updatePaint(null);
            background.invalidateSelf();
        }
        // Without compat padding the padding is zeroed and the method returns early.
        if (!((RelativeCardView.Delegate) cardView).getCardView().getUseCompatPadding()) {
            ((RelativeCardView.Delegate) cardView).setPadding(0, 0, 0, 0);
            return;
        }
        float radius = getCardBackground(cardView).radius;
        float shadowSize = getCardBackground(cardView).shadowSize;
        // Both insets are rounded up to whole pixels; e.g. radius 4 and shadowSize 8 with
        // corner-overlap prevention give horizontal (1 − cos45)×8 + 4 ≈ 6.34 → 7 and vertical
        // 8×0.293 + 4×1.5 ≈ 8.34 → 9, each applied to both opposite sides.
        int ceil = (int) Math.ceil(CardShadowDrawable.calculateHorizontalPadding(radius, shadowSize, ((RelativeCardView.Delegate) cardView).getCardView().getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(CardShadowDrawable.calculateVerticalPadding(radius, shadowSize, ((RelativeCardView.Delegate) cardView).getCardView().getPreventCornerOverlap()));
        ((RelativeCardView.Delegate) cardView).setPadding(ceil, ceil2, ceil, ceil2);
    }

    public float getRadius(CardViewDelegate cardView) {
        return getCardBackground(cardView).radius;
    }

    public float getShadowSize(CardViewDelegate cardView) {
        return getCardBackground(cardView).shadowSize;
    }
}
