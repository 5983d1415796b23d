package tint;

import android.graphics.ColorFilter;

import effect.EffectDrawable;

/** Clears the colour filter of the layers it is added for. */
public final class ClearFilterCallback implements EffectDrawable.ValueCallback<ColorFilter> {
    @Override
    public ColorFilter getValue() {
        return null;
    }
}
