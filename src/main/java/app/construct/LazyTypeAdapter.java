package app.construct;

/**
 * Obtains its delegate on the first read or write, then reuses it.
 */
public class LazyTypeAdapter<T> extends fb.b_2<T> {

    public final fb.i_2 gson;
    public final boolean deserializeNull;
    public final boolean serializeNull;
    public fb.b_2<T> delegate;
    public final ExcludingFactory factory;
    public final gb.a_2 typeToken;

    @Override
    public T b(hb.b_2 in) {
        // When deserializeNull is set, the input goes to in.p(), null is returned, and the
        // delegate is never obtained.
        if (deserializeNull) {
            in.p();
            return null;
        } else {
            // This is not synchronized, so calls racing on first use may each fetch a delegate,
            // and the last assignment is kept.
            fb.b_2<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.c(factory, typeToken);
                this.delegate = delegate;
            }
            return delegate.b(in);
        }
    }

    @Override
    public void c(hb.c out, T value) {
        // When serializeNull is set, the value is ignored and the delegate is bypassed.
        if (serializeNull) {
            out.r();
            return;
        } else {
            fb.b_2<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.c(factory, typeToken);
                this.delegate = delegate;
            }
            delegate.c(out, value);
        }
    }

    public LazyTypeAdapter(ExcludingFactory factory, boolean deserializeNull, boolean serializeNull, fb.i_2 gson,
                           gb.a_2 typeToken) {
        this.gson = gson;
        this.deserializeNull = deserializeNull;
        this.serializeNull = serializeNull;
        this.factory = factory;
        this.typeToken = typeToken;
    }
}
