package app.novel.shelf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lifecycle.ActivityTracker;
import app.ubc.stats.UbcManagerWrapper;

/**
 * The SDK's hub for its background work, its stats (through the host's analytics service) and the
 * activity on top.
 */
public final class StatsLogger {
    private static final ExecutorService TASKS = Executors.newCachedThreadPool();
    private static final UbcManagerWrapper UBC = new UbcManagerWrapper();

    /** Runs the task on a background thread; the name and priority only describe it. */
    public static void runTask(Runnable task, String name, int priority) {
        TASKS.execute(task);
    }

    /** Runs the task on a background thread, as runTask does. */
    public static void execute(Runnable task, String name, int priority) {
        runTask(task, name, priority);
    }

    public static UbcManagerWrapper getUbc() {
        return UBC;
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }

    /** Receives the events of one type that are dispatched through this hub. */
    public interface Subscriber<T> {
        void onEvent(T event);
    }

    private static final Map<Class<?>, List<Subscriber<?>>> SUBSCRIBERS = new HashMap<>();

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The reader's stats listener: its events go to the analytics service. */
    public static final StatsLogger sInstance = new StatsLogger();
    public final app.reader.stat.StatListener listener = (event, value) -> send(event.id, "value", value);

    /** Sends a reader event with its values as value, value1, value2... */
    public void log(app.reader.stat.StatEvent event, String... values) {
        String[] keysAndValues = new String[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            keysAndValues[2 * i] = i == 0 ? "value" : "value" + i;
            keysAndValues[2 * i + 1] = values[i];
        }
        send(event.id, keysAndValues);
    }

    /** Sends a toolbar stats event: the page it happened on and its value. */
    public static void logEvent(app.reader.stat.StatEvent event, String page, String value) {
        send(event.id, "page", page, "value", value);
    }

    /** Runs the task on the main thread after delayMs. */
    public static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    /** Registers subscriber for events of the given type; owner only names who listens. */
    public static <T> void subscribe(Object owner, Class<T> type, Subscriber<T> subscriber) {
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> list = SUBSCRIBERS.get(type);
            if (list == null) {
                list = new ArrayList<>();
                SUBSCRIBERS.put(type, list);
            }
            list.add(subscriber);
        }
    }

    /** Hands the event at once to every subscriber of its type. */
    @SuppressWarnings("unchecked")
    public static void dispatch(Object event) {
        List<Subscriber<?>> list;
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> found = SUBSCRIBERS.get(event.getClass());
            if (found == null) {
                return;
            }
            list = new ArrayList<>(found);
        }
        for (Subscriber<?> subscriber : list) {
            ((Subscriber<Object>) subscriber).onEvent(event);
        }
    }

    /** Hands the event to its subscribers on the main thread. */
    public static void postEvent(final Object event) {
        post(new Runnable() {
            @Override
            public void run() {
                dispatch(event);
            }
        });
    }

    /** A stats event of the SDK ("novel", "show"/"click", page, value, ext) to the analytics service. */
    /** A page shown, e.g. "novelhome". */
    public static void logPage(String page) {
        send("page_show", "page", page);
    }

    public static void logEvent(String from, String type, String page, String value, String ext) {
        send(from, "from", from, "type", type, "page", page, "value", value, "ext", ext);
    }

    /** A stats event about one book (its source, gid and cid) to the analytics service. */
    public static void logBookEvent(String from, String type, String page, String value, String ubcValue, String gid, String cid) {
        send(from, "from", from, "type", type, "page", page, "value", value, "ubc_value", ubcValue, "gid", gid, "cid", cid);
    }

    /** Sends the event id to the analytics service with the given keys and values, in pairs. */
    public static void send(String id, String... keysAndValues) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                json.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        getUbc().onEvent(id, json);
    }

    /** The shelf books saved for a later cloud upload, as JSON (sync.SyncStore). */
    public static String getSavedSyncData() {
        return sync.SyncStore.getSavedData();
    }
}
