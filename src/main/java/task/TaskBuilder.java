package task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.novel.shelf.StatsLogger;

/**
 * A named chain of tasks run one after another, each on the main thread or on a background thread,
 * each given the result of the one before.
 */
public class TaskBuilder {
    public final String name;
    private final List<Task> tasks = new ArrayList<>();
    private final List<Boolean> onMain = new ArrayList<>();

    public TaskBuilder(String name) {
        this.name = name;
    }

    /** Adds a step; onMainThread runs it on the main thread, else in the background. */
    public TaskBuilder then(boolean onMainThread, Task task) {
        tasks.add(task);
        onMain.add(onMainThread);
        return this;
    }

    public void start() {
        runFrom(0, new TaskResult());
    }

    private void runFrom(final int index, final TaskResult input) {
        if (index >= tasks.size()) {
            return;
        }
        Runnable step = new Runnable() {
            @Override
            public void run() {
                runFrom(index + 1, tasks.get(index).execute(input));
            }
        };
        if (onMain.get(index)) {
            new Handler(Looper.getMainLooper()).post(step);
        } else {
            StatsLogger.runTask(step, name, 1);
        }
    }
}
