/*
 * Generic one-method callback that handles a value of type T.
 */
package app.lifecycle.callback;

/**
 * @Description: 触发回调
 */
public interface Callback<T> {
    void handle(T t);

}
