package keypath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Names the layers of an effect.EffectDrawable that a value callback applies to, one key per
 * level; "**" matches any layers at any depth.
 */
public final class KeyPath {
    public final List<String> keys;

    public KeyPath(String... keys) {
        this.keys = Collections.unmodifiableList(Arrays.asList(keys));
    }

    @Override
    public String toString() {
        return "KeyPath" + keys;
    }
}
