package app.construct;

import java.util.concurrent.ConcurrentSkipListMap;

public class ConcurrentSkipListMapConstructor<T> implements u141d.u141d.u37a.u2d1.u2c8.u141d.C<T> {
    public ConcurrentSkipListMapConstructor(ConstructorFactory unsafeAllocator) {
    }

    @Override
    public T a() {
        // Returns a new empty sorted concurrent map on each call. Keys must be comparable and
        // non-null.
        return (T) new ConcurrentSkipListMap<Object, Object>();
    }
}
