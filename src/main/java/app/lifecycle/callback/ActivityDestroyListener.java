/*
 * Callback contract run when an activity is destroyed.
 */
package app.lifecycle.callback;

/**
 * @Description: activity销毁的监听
 */
public interface ActivityDestroyListener {
    void onActivityDestroy();
}
