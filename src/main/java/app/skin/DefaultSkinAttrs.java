/*
 * Collects default skin attributes as name-to-integer pairs and returns that same live map
 * whenever the QMUI skin framework asks for defaults.
 */
package app.skin;

import androidx.collection.SimpleArrayMap;

import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider;

public class DefaultSkinAttrs implements IQMUISkinDefaultAttrProvider {

    public SimpleArrayMap<String, Integer> defaultAttrs = new SimpleArrayMap<>();

    public void putDefaultAttr(String key, int value) {
        defaultAttrs.put(key, value);
    }

    @Override
    public SimpleArrayMap<String, Integer> getDefaultSkinAttrs() {
        return defaultAttrs;
    }
}
