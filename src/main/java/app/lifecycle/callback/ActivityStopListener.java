package app.lifecycle.callback;

/**
 * @Description: activity停止的监听
 */
public interface ActivityStopListener {
    /**
     * 当activity停止时触发
     */
    void onActivityStop();
}
