package base;

import android.app.Activity;

import config.AppConfig;

/**
 * Base of the SDK's own screens.
 */
public class BaseActivity extends Activity {
    /** True when the SDK is set up, so that the screen can run; else it closes at once. */
    public boolean checkPrecondition() {
        return AppConfig.getApplication() != null;
    }
}
