package tasks;

/**
 * A task of the reader that an activity runs (ActivityTaskRunnable holds one with its activity).
 */
public interface ReaderTask {
}
