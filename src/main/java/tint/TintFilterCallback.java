package tint;

import android.graphics.ColorFilter;

import effect.EffectDrawable;

/** Sets the given tint filter on the layers it is added for. */
public final class TintFilterCallback implements EffectDrawable.ValueCallback<ColorFilter> {
    private final ColorFilter filter;

    public TintFilterCallback(ColorFilter filter) {
        this.filter = filter;
    }

    @Override
    public ColorFilter getValue() {
        return filter;
    }
}
