package novelsdk.core.lib.reader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import listener.ListenerRegistry;
import listener.ReaderEvents;
import listener.ReaderListener;

/**
 * The reader as the SDK sees it: its callbacks, its state (3 = reading), whether it is shown, and
 * the values it reports (e.g. "cid", the current chapter).
 */
public final class ReaderCompat {
    private static ReaderCompat instance;
    /** Whether the reader's screen is in front. */
    public static boolean visibleFlag;

    public ReaderManagerCallback readerCallback;
    public DataServiceCallbackImpl dataCallback;
    public ReaderListener readerListener;
    public ListenerRegistry listenerRegistry;
    public ReaderEvents eventSink;
    public boolean enabled;
    public boolean visible;
    public int state;
    public String sessionId;
    public final Map<String, String> values = new HashMap<>();

    public static synchronized ReaderCompat get(Context context) {
        if (instance == null) {
            instance = new ReaderCompat();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getValue(String key) {
        return values.get(key);
    }
}
