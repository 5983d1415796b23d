/*
 * Gson object constructor that returns a new empty ArrayDeque on each construct call; the factory
 * picks it for Queue types.
 */
package app.construct;

import java.util.ArrayDeque;

public class ArrayDequeConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    public ArrayDequeConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T construct() {
        return (T) new ArrayDeque<Object>();
    }
}
