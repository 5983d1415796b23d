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

    /** The hub needs no set-up: its pool and handlers are made on first use. Kept for the callers that start it. */
    public static void initialize() {
    }

    public static void prepare() {
    }

    /** Whether the device has a network connection (a connecting one counts). */
    public static boolean isNetworkAvailable(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Runs the task on the main thread, as post does. */
    public static void runOnMain(Runnable task) {
        post(task);
    }

    /** Runs the task at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    /** A stats event of the SDK with its book's gid and cid and an extra value. */
    public static void onEvent(String from, String type, String page, String value, String ext, String gid, String cid, String extra) {
        send(from, "from", from, "type", type, "page", page, "value", value, "ext", ext, "gid", gid, "cid", cid, "extra", extra);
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

    /** Registers subscriber for events of the given type; owner names who listens (see unsubscribe). */
    public static <T> void subscribe(Object owner, Class<T> type, Subscriber<T> subscriber) {
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> list = SUBSCRIBERS.get(type);
            if (list == null) {
                list = new ArrayList<>();
                SUBSCRIBERS.put(type, list);
            }
            list.add(subscriber);
            if (owner != null) {
                List<Subscriber<?>> owned = OWNED.get(owner);
                if (owned == null) {
                    owned = new ArrayList<>();
                    OWNED.put(owner, owned);
                }
                owned.add(subscriber);
            }
        }
    }

    /** The subscribers registered under each owner. */
    private static final Map<Object, List<Subscriber<?>>> OWNED = new HashMap<>();

    /** Removes every subscriber that owner registered. */
    public static void unsubscribe(Object owner) {
        synchronized (SUBSCRIBERS) {
            List<Subscriber<?>> owned = OWNED.remove(owner);
            if (owned == null) {
                return;
            }
            for (List<Subscriber<?>> list : SUBSCRIBERS.values()) {
                list.removeAll(owned);
            }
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

    public static StatsLogger getInstance() {
        return sInstance;
    }

    /** Starts a timed analytics flow (e.g. "932", the ad request time). */
    public app.ubc.stats.FlowWrapper startFlow(String flowId) {
        return getUbc().beginFlow(flowId);
    }

    /** An operation (banner) event of the reader page with its skin, content, source and page ids. */
    public static void logOperationEvent(String from, String type, String page, String value, String source, String content, String sourceId, String pageId) {
        send(from, "from", from, "type", type, "page", page, "value", value, "source", source, "content", content, "source_id", sourceId, "page_id", pageId);
    }

    /** Whether the app of that package is installed. */
    public static boolean isAppInstalled(android.content.Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The name a worker thread of the SDK runs under. */
    public static String threadName(String name) {
        return "novel-" + name;
    }

    /** An ad event (from, type, page, value, ext) with its title or URL and further fields. */
    public static void logAdEvent(String from, String type, String page, String value, String ext, String... more) {
        String[] kv = new String[10 + 2 * more.length];
        String[] base = {"from", from, "type", type, "page", page, "value", value, "ext", ext};
        System.arraycopy(base, 0, kv, 0, base.length);
        for (int i = 0; i < more.length; i++) {
            kv[10 + 2 * i] = "f" + i;
            kv[11 + 2 * i] = more[i];
        }
        send(from, kv);
    }

    public static void logEvent(String from, String type, String page, String value, String ext, String... more) {
        logAdEvent(from, type, page, value, ext, more);
    }

    public static void reportEvent(String from, String type, String page, String value, String ext, String... more) {
        logAdEvent(from, type, page, value, ext, more);
    }

    public static void log(String from, String type, String page, String value, String ext, String... more) {
        logAdEvent(from, type, page, value, ext, more);
    }


    /** Registers callback for events of the given type under owner, as subscribe does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void register(Object owner, Class type, Subscriber callback) {
        subscribe(owner, type, callback);
    }
}
