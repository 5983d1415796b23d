/*
 * Gson object constructor returning a fresh empty LinkedHashSet, which keeps insertion order, for
 * Set types with no more specific match.
 */
package app.construct;

import java.util.LinkedHashSet;

public class LinkedHashSetConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    public LinkedHashSetConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T construct() {
        return (T) new LinkedHashSet<Object>();
    }
}
