/*
 * Chooses how Gson creates an empty instance of a requested type before filling it. newConstructor
 * tries these in order: a registered InstanceCreator for the exact type, one for the raw class,
 * the class's own no-arg constructor, a built-in Collection or Map implementation, and finally
 * FallbackConstructor. The first one that applies wins. Each returned constructor receives this
 * factory, and the shared accessor opens non-public no-arg constructors before they are wrapped.
 */
package app.construct;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import com.google.gson.reflect.TypeToken;

import com.google.gson.internal.reflect.ReflectionAccessor;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;

public final class ConstructorFactory {

    /**
     * Used by newDefaultConstructor to make a non-public no-arg constructor callable before
     * NoArgConstructor wraps it.
     */
    public final ReflectionAccessor accessor = ReflectionAccessor.getInstance();


    /**
     * Registered creators keyed by Type. They are looked up first with the full, possibly generic,
     * type and then with the raw class, so a creator under List.class also covers List<String>
     * when no exact key exists.
     */
    public final Map<Type, InstanceCreator<?>> instanceCreators;

    public ConstructorFactory(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    public <T> ObjectConstructor<T> newConstructor(TypeToken<T> typeToken) {
        final Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();

        InstanceCreator<?> typeCreator = instanceCreators.get(type);
        if (typeCreator != null) {
            return new TypeInstanceCreatorConstructor(this, type);
        }

        InstanceCreator<?> rawTypeCreator = instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new RawTypeInstanceCreatorConstructor(this, type);
        }

        // Only reached with no registered creator; a class with any declared no-arg constructor,
        // public or not, is built through that constructor.
        ObjectConstructor<T> defaultConstructor = newDefaultConstructor(rawType);
        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        // Interfaces such as List or Map declare no constructors, so they fall through to here and
        // get a concrete default.
        ObjectConstructor<T> defaultImplementation = newDefaultImplementationConstructor(type, rawType);
        if (defaultImplementation != null) {
            return defaultImplementation;
        }

        return newUnsafeAllocator(type, rawType);
    }

    private <T> ObjectConstructor<T> newDefaultConstructor(Class<? super T> rawType) {
        try {
            // Throws NoSuchMethodException when no zero-parameter constructor is declared, which
            // is turned into null so newConstructor moves on.
            final Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                accessor.makeAccessible(constructor);
            }
            return new NoArgConstructor<T>(this, constructor);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private <T> ObjectConstructor<T> newDefaultImplementationConstructor(
            final Type type, Class<? super T> rawType) {
        // Subtype checks run from most to least specific. SortedSet and EnumSet must be tested
        // before Set, since both are Sets. A Deque counts as a Queue and gets an ArrayDeque, and a
        // plain List or Collection ends in ArrayList.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new TreeSetConstructor<T>(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                return new EnumSetConstructor<T>(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                return new LinkedHashSetConstructor<T>(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                return new ArrayDequeConstructor<T>(this);
            } else {
                return new ArrayListConstructor<T>(this);
            }
        }

        // Maps follow the same ordering: ConcurrentNavigableMap, then ConcurrentMap, then
        // SortedMap. For Map<Integer, Foo> the first type argument, canonicalized to its raw
        // class, is Integer, which is not a String subtype, so NonStringKeyMapConstructor is used.
        // Map<String, Foo> or a raw Map gets DefaultMapConstructor.
        if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentSkipListMapConstructor<>(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentMapConstructor(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                return new SortedMapConstructor(this);
            } else if (type instanceof ParameterizedType
                    && !String.class.isAssignableFrom($Gson$Types.getRawType($Gson$Types.canonicalize(
                    Objects.requireNonNull(((ParameterizedType) type).getActualTypeArguments()[0]))))) {
                return new NonStringKeyMapConstructor(this);
            } else {
                return new DefaultMapConstructor(this);
            }
        }

        // Neither a Collection nor a Map: null tells newConstructor to use the fallback.
        return null;
    }

    private <T> ObjectConstructor<T> newUnsafeAllocator(final Type type, final Class<? super T> rawType) {
        return new FallbackConstructor(this, rawType, type);
    }

    @Override public String toString() {
        return instanceCreators.toString();
    }

}
