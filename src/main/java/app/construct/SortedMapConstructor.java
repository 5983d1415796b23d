package app.construct;

import java.util.TreeMap;

import com.google.gson.internal.ObjectConstructor;

/** Returns a new empty sorted map (TreeMap) on each call. */
public class SortedMapConstructor<T> implements ObjectConstructor<T> {
    public SortedMapConstructor(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new TreeMap<Object, Object>();
    }
}
