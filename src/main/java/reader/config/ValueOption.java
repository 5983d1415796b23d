package reader.config;

/** One reader setting: a value that is read with getValue and changed with setValue. */
public class ValueOption<T> {
    private T value;

    public ValueOption(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
