/*
 * Gives Gson an instance of a class that matched no other case by allocating it through
 * UnsafeAllocator, so no constructor runs and fields keep their default values until
 * deserialization fills them.
 */
package app.construct;

import java.lang.reflect.Type;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

/** Allocates the class without running any constructor, for types that match no other case. */
public class FallbackConstructor<T> implements ObjectConstructor<T> {
    public final UnsafeAllocator allocator = UnsafeAllocator.create();
    public final Class<? super T> rawType;
    public final Type type;

    public FallbackConstructor(ConstructorFactory factory, Class<? super T> rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            return (T) allocator.newInstance(rawType);
        } catch (Exception e) {
            // Any allocation failure is rethrown unchecked, naming the full generic type rather
            // than only the raw class.
            throw new RuntimeException("Unable to create an instance of " + type, e);
        }
    }
}
