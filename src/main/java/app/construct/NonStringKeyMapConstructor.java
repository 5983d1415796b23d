package app.construct;

import java.util.LinkedHashMap;

import com.google.gson.internal.ObjectConstructor;

/** Returns a new empty map for keys other than String (LinkedHashMap) on each call. */
public class NonStringKeyMapConstructor<T> implements ObjectConstructor<T> {
    public NonStringKeyMapConstructor(ConstructorFactory factory) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedHashMap<Object, Object>();
    }
}
