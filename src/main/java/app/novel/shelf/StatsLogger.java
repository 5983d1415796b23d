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
}
