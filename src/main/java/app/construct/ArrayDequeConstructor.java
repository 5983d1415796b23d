package app.construct;

import java.util.ArrayDeque;

public class ArrayDequeConstructor<T> implements u141d.u141d.u37a.u2d1.u2c8.u141d.C<T> {
    public ArrayDequeConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T a() {
        // Returns a new empty deque on each call. ArrayDeque rejects null elements.
        return (T) new ArrayDeque<Object>();
    }
}
