package effect;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import keypath.KeyPath;
import novel.core.component.animation.property.FilterProperties;

/**
 * A drawable made of layers (an animated effect) whose properties can be overridden by key path.
 * This base class applies the colour-filter property to the whole drawable; the value callback
 * gives the filter, or null to clear it.
 */
public abstract class EffectDrawable extends Drawable {

    /** Gives the value of an overridden property. */
    public interface ValueCallback<T> {
        T getValue();
    }

    public <T> void addValueCallback(KeyPath keyPath, T property, ValueCallback<T> callback) {
        if (property == FilterProperties.COLOR_FILTER) {
            setColorFilter(callback != null ? (ColorFilter) callback.getValue() : null);
            invalidateSelf();
        }
    }
}
