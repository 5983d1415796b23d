package app.provider;

/** Gives a value when asked (LazyValueHolder asks once and keeps it). */
public interface ValueProvider<T> {
    T get();
}
