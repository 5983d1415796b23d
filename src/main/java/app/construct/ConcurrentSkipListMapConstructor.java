/*
 * Gson object constructor returning a fresh empty ConcurrentSkipListMap per call, which the
 * factory picks for ConcurrentNavigableMap types that lack a no-arg constructor.
 */
package app.construct;

import java.util.concurrent.ConcurrentSkipListMap;

public class ConcurrentSkipListMapConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    public ConcurrentSkipListMapConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T construct() {
        return (T) new ConcurrentSkipListMap<Object, Object>();
    }
}
