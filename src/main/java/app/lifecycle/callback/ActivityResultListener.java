/*
 * Receives an activity's request code, result code and intent, answering with a boolean.
 */
package app.lifecycle.callback;

import android.content.Intent;

/**
 * @Description: 监听activity的结果
 */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
