package app.construct;

import java.util.LinkedHashSet;

public class LinkedHashSetConstructor<T> implements u141d.u141d.u37a.u2d1.u2c8.u141d.C<T> {
    public LinkedHashSetConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T a() {
        // Returns a new empty set on each call, and it keeps insertion order when iterated.
        return (T) new LinkedHashSet<Object>();
    }
}
