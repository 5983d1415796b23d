package novel.core.component.animation.property;

import android.graphics.ColorFilter;

/**
 * Keys of the properties that an effect.EffectDrawable lets callers override through
 * addValueCallback.
 */
public final class FilterProperties {
    /** The colour filter drawn over the matching layers. */
    public static final ColorFilter COLOR_FILTER = new ColorFilter();

    private FilterProperties() {
    }
}
