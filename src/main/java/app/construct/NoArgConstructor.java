/*
 * Wraps a zero-parameter reflective constructor chosen by ConstructorFactory and invokes it on
 * each construct call, turning reflective failures into unchecked errors.
 */
package app.construct;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class NoArgConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    public NoArgConstructor(ConstructorFactory unsafeAllocator, Constructor<? super T> constructor) {
        this.constructor = constructor;
    }

    public final Constructor<? super T> constructor;

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            // Constructor.newInstance accepts a null argument array for a constructor with no
            // parameters.
            Object[] args = null;
            return (T) constructor.newInstance(args);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
