package app.novel.util;

/**
 * The request an answer belongs to, as the SDK's tasks read it.
 */
public final class TaskRequest {
    public final String action;

    public TaskRequest(String action) {
        this.action = action;
    }
}
