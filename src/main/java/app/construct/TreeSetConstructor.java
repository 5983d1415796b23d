package app.construct;

import java.util.TreeSet;

public class TreeSetConstructor<T> implements u141d.u141d.u37a.u2d1.u2c8.u141d.C<T> {
    public TreeSetConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T a() {
        // Returns a new empty TreeSet on each call, so elements must be mutually comparable.
        return (T) new TreeSet<Object>();
    }
}
