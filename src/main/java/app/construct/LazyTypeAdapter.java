/*
 * Type adapter that postpones looking up its real delegate until first use, or skips it entirely.
 * With deserializeNull set, reads discard the value; with serializeNull set, writes emit JSON
 * null. Otherwise read and write share one cached delegate obtained from gson.getDelegateAdapter
 * with the stored Excluder and type token.
 */
package app.construct;

public class LazyTypeAdapter<T> extends com.google.gson.TypeAdapter<T> {

    public final com.google.gson.Gson gson;
    public final boolean deserializeNull;
    public final boolean serializeNull;
    /**
     * Null until the first read or write that needs it; it is filled once and reused by both
     * directions.
     */
    public com.google.gson.TypeAdapter<T> delegate;
    public final com.google.gson.internal.Excluder factory;
    public final com.google.gson.reflect.TypeToken typeToken;

    @Override
    public T read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
        // When deserializeNull is set, the input goes to in.skipValue(), null is returned, and the
        // delegate is never obtained.
        if (deserializeNull) {
            in.skipValue();
            return null;
        } else {
            com.google.gson.TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                // Passing factory makes Gson look past that factory when choosing the adapter for
                // typeToken.
                delegate = gson.getDelegateAdapter(factory, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(in);
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, T value) throws java.io.IOException {
        // The value is ignored here, and a null token is written whatever value holds.
        if (serializeNull) {
            out.nullValue();
            return;
        } else {
            com.google.gson.TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(factory, typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
        }
    }

    public LazyTypeAdapter(com.google.gson.internal.Excluder factory, boolean deserializeNull, boolean serializeNull, com.google.gson.Gson gson,
                           com.google.gson.reflect.TypeToken typeToken) {
        this.gson = gson;
        this.deserializeNull = deserializeNull;
        this.serializeNull = serializeNull;
        this.factory = factory;
        this.typeToken = typeToken;
    }
}
