package task;

/**
 * One step of a TaskBuilder chain: it takes the result of the step before and gives its own.
 */
public abstract class Task {
    public abstract TaskResult execute(TaskResult input);
}
