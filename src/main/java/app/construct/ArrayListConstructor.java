package app.construct;

import java.util.ArrayList;

public class ArrayListConstructor<T> implements u141d.u141d.u37a.u2d1.u2c8.u141d.C<T> {
    public ArrayListConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T a() {
        // Returns a new empty list on each call. Collection types that match no narrower case also
        // get this.
        return (T) new ArrayList<Object>();
    }
}
