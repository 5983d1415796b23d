package app.lifecycle.callback;

/**
 * @Description: 占位的
 */
public interface Marker {
}
