/*
 * Builds an empty EnumSet for a parameterized EnumSet type by taking its element class from the
 * first type argument; the check runs on each construct call, not when the constructor is created.
 */
package app.construct;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

import com.google.gson.JsonIOException;

public class EnumSetConstructor<T> implements com.google.gson.internal.ObjectConstructor<T> {
    /**
     * Holds the whole EnumSet type passed by the factory, such as EnumSet<Color>, not the enum
     * class itself.
     */
    public final Type enumType;

    public EnumSetConstructor(ConstructorFactory unsafeAllocator, Type enumType) {
        this.enumType = enumType;
    }

    @Override
    public T construct() {
        Class<?> enumClass;
        // A raw EnumSet, or a first argument that is a type variable or wildcard rather than a
        // Class, is rejected with JsonIOException; EnumSet<Color> yields
        // EnumSet.noneOf(Color.class).
        if (enumType instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) enumType).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                enumClass = (Class<?>) elementType;
            } else {
                throw new JsonIOException("Invalid EnumSet type: " + enumType.toString());
            }
        } else {
            throw new JsonIOException("Invalid EnumSet type: " + enumType.toString());
        }

        return (T) EnumSet.noneOf((Class) enumClass);
    }
}
