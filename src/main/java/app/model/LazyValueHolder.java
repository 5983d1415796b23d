/*
 * Caches a list from a primary provider on first request; setSource clears the cache so that the
 * next getValue asks the new source.
 */
package app.model;

import java.util.List;

import app.provider.ValueProvider;

public class LazyValueHolder {
    public List<Object> cachedValue;
    public ValueProvider<List<Object>> source;
    public ValueProvider<List<Object>> fallbackSource;

    public static LazyValueHolder create() {
        return new LazyValueHolder();
    }

    public void setSource(ValueProvider<List<Object>> valueProvider) {
        this.source = valueProvider;
        this.cachedValue = null;
    }

    public List<Object> getValue() {
        if (cachedValue != null) {
            return cachedValue;
        } else if (source != null) {
            // A null from source leaves the cache empty, so the next call asks the source again.
            cachedValue = source.get();
            return cachedValue;
        } else if(fallbackSource!=null){
            // The fallback result is fetched on every call and never cached.
            return fallbackSource.get();
        }
        return null;
    }
}
