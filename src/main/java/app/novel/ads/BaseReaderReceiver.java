package app.novel.ads;

import android.content.BroadcastReceiver;

import config.AppConfig;

/**
 * Base for reader receivers; adds only a static block reading AppConfig.debug.
 */
public abstract class BaseReaderReceiver extends BroadcastReceiver {
    static {
        boolean debug = AppConfig.debug;
    }
}
