package app.construct;

import com.google.gson.internal.LinkedTreeMap;

import com.google.gson.internal.ObjectConstructor;

/** Returns a new empty map for String or raw keys (LinkedTreeMap) on each call. */
public class DefaultMapConstructor<T> implements ObjectConstructor<T> {
    public DefaultMapConstructor(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedTreeMap<Object, Object>();
    }
}
