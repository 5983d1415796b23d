package app.novel.util;

import java.util.List;

import org.json.JSONObject;

/**
 * The request type's part of an answer, as a list of data entries.
 */
public final class TaskResponse {
    public final List<JSONObject> dataList;

    public TaskResponse(List<JSONObject> dataList) {
        this.dataList = dataList;
    }
}
