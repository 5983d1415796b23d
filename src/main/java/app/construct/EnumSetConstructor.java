package app.construct;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

import u141d.u141d.u37a.u2d1.u2c8.u_2;

public class EnumSetConstructor<T> implements u141d.u141d.u37a.u2d1.u2c8.u141d.C<T> {
    public final Type enumType;

    public EnumSetConstructor(ConstructorFactory unsafeAllocator, Type enumType) {
        this.enumType = enumType;
    }

    @Override
    public T a() {
        Class<?> enumClass;
        // The element class can come only from a parameterized type whose first argument is a
        // plain Class. Raw or wildcard EnumSet types throw.
        if (enumType instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) enumType).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                enumClass = (Class<?>) elementType;
            } else {
                throw new u_2("Invalid EnumSet type: " + enumType.toString());
            }
        } else {
            throw new u_2("Invalid EnumSet type: " + enumType.toString());
        }

        // The raw cast is needed because noneOf requires the enum class type, which Class<?>
        // cannot express.
        return (T) EnumSet.noneOf((Class) enumClass);
    }
}
