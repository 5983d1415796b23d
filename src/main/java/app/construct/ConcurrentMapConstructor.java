package app.construct;

import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.internal.ObjectConstructor;

/** Returns a new empty concurrent map (ConcurrentHashMap) on each call. */
public class ConcurrentMapConstructor<T> implements ObjectConstructor<T> {
    public ConcurrentMapConstructor(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ConcurrentHashMap<Object, Object>();
    }
}
