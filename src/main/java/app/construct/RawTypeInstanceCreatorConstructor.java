/*
 * Finds the InstanceCreator that the factory holds for the type's raw class, so one creator
 * registered for List also serves List<String>, and lets it build the object.
 */
package app.construct;

import java.lang.reflect.Type;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;

/** Builds the object with the creator registered for the raw class of the type. */
public class RawTypeInstanceCreatorConstructor<T> implements ObjectConstructor<T> {
    public final ConstructorFactory factory;
    public final Type type;

    public RawTypeInstanceCreatorConstructor(ConstructorFactory factory, Type type) {
        this.factory = factory;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        InstanceCreator<?> creator = factory.instanceCreators.get($Gson$Types.getRawType(type));
        // The creator receives the full parameterized type, not the raw class, so it can still
        // tell the element type apart.
        return (T) creator.createInstance(type);
    }
}
