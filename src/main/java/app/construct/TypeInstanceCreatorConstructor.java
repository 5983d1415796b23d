/*
 * Builds the object with the InstanceCreator that the factory holds under the exact Type, so a
 * creator for List<String> serves only that parameterization.
 */
package app.construct;

import java.lang.reflect.Type;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

/** Builds the object with the creator registered for the exact (generic) type. */
public class TypeInstanceCreatorConstructor<T> implements ObjectConstructor<T> {
    public final ConstructorFactory factory;
    public final Type type;

    public TypeInstanceCreatorConstructor(ConstructorFactory factory, Type type) {
        this.factory = factory;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        // The lookup is by Type equality, unlike the raw-class variant, and the creator gets the
        // same type.
        InstanceCreator<?> creator = factory.instanceCreators.get(type);
        return (T) creator.createInstance(type);
    }
}
