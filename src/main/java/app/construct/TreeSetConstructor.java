/*
 * Gson object constructor returning a fresh empty TreeSet, chosen for SortedSet types.
 */
package app.construct;

import java.util.TreeSet;

public class TreeSetConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    public TreeSetConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T construct() {
        return (T) new TreeSet<Object>();
    }
}
