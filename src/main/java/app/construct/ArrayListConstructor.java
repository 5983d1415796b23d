/*
 * Gson object constructor returning a fresh empty ArrayList per call; it is the factory's fallback
 * for other Collection types.
 */
package app.construct;

import java.util.ArrayList;

public class ArrayListConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    public ArrayListConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T construct() {
        return (T) new ArrayList<Object>();
    }
}
