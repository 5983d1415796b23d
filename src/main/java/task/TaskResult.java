package task;

/**
 * What one step of a task chain hands to the next.
 */
public class TaskResult {
    public Object value;
}
