/*
 * Builds and parses comment requests for one book (gid), where subType selects the operation and
 * decides which fields are posted and how the reply is read. Callers set the public optional
 * fields before the task runs. getPostParams packs them into one JSON string under the "data" key.
 * convert, which this task returns as its own Converter, turns the first data entry of the
 * response into a CatalogResponse holding CommentInfo items.
 */
package app.novel.request;

import android.text.TextUtils;

import app.novel.util.AdRequestTask;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import app.novel.util.TaskRequest;
import app.novel.util.TaskResponse;
import common.CommonUtils;
import model.CatalogResponse;
import novel.ad.convert.Converter;
import novel.buy.model.CommentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelCommentTask extends AdRequestTask<CatalogResponse> implements Converter {
    public final long gid;
    public final int subType;
    /**
     * Optional request fields; each is left out of the posted JSON when null, and the string ones
     * mostly also when empty.
     */
    public String commentId;
    public String content;
    public String userName;
    public Integer count;
    public Integer pageNum;
    public String sort;
    public String fromAction;

    public NovelCommentTask(long gid, int subType) {
        super("comment", PayApi.COMMENT);
        this.gid = gid;
        this.subType = subType;
    }

    @Override
    public List<KeyValuePair<?>> getPostParams() {
        List<KeyValuePair<?>> list = new ArrayList<>(1);
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("gid", this.gid);
            postObject.put("subType", this.subType);
            if (!TextUtils.isEmpty(this.userName)) {
                postObject.put("uname", this.userName);
            }
            if (this.count != null) {
                postObject.put("count", this.count);
            }
            if (this.pageNum != null) {
                postObject.put("pagenum", this.pageNum);
            }

            // content is posted whenever it is non-null, so an empty string is still sent, unlike
            // the TextUtils.isEmpty checks on the string fields around it.
            if (this.content != null) {
                postObject.put("content", this.content);
            }
            if (!TextUtils.isEmpty(this.commentId)) {
                postObject.put("commentid", this.commentId);
            }
            if (!TextUtils.isEmpty(this.sort)) {
                postObject.put("sort", this.sort);
            }
            // fromaction is sent only together with subType 0 and is ignored for every other
            // subtype.
            if (this.subType == 0 && this.fromAction != null) {
                postObject.put("fromaction", this.fromAction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            CommonUtils.logJson(postObject, CommonUtils.newBuilder("post data: "), "NovelCommentTask");
        }

        list.add(new KeyValuePair<>("data", postObject.toString()));
        return list;
    }

    @Override
    public Converter<CatalogResponse> getConverter() {
        return this;
    }

    @Override
    public Object convert(TaskRequest request, TaskResponse response) {
        // Stays null, and is returned as null, in these cases: request or response is null, a
        // non-4 subType has no data entries, the first entry is null, or subType 1 lacks
        // commentid.
        CatalogResponse catalogResponse = null;
        if (!(request == null || response == null)) {
            // subType 4 yields an empty CatalogResponse without reading the response data at all.
            if (this.subType == 4) {
                catalogResponse = new CatalogResponse();
            } else if (!(response.dataList == null || response.dataList.size() <= 0)) {
                int i = 0;
                // subType 1 reads only the commentid of the first entry and wraps it in a one-item
                // list.
                if (this.subType == 1) {
                    JSONObject jSONObject = response.dataList.get(0);
                    if (jSONObject == null) {
                        return catalogResponse;
                    }
                    try {
                        String id = jSONObject.getString("commentid");
                        catalogResponse = new CatalogResponse();
                        CommentInfo comment = new CommentInfo();
                        comment.setCommentId(id);
                        List<CommentInfo> comments = new ArrayList<>();
                        comments.add(comment);
                        catalogResponse.setItems(comments);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return catalogResponse;
                    }

                } else {
                    // Every other subtype reads a page of comments from the "rec" array and the
                    // total from "totalnum", which defaults to 0.
                    JSONObject jSONObject2 = response.dataList.get(0);
                    if (jSONObject2 == null) {
                        return catalogResponse;
                    }
                    catalogResponse = new CatalogResponse();
                    JSONArray jSONArray = jSONObject2.optJSONArray("rec");
                    int totalCount = jSONObject2.optInt("totalnum", 0);

                    List<CommentInfo> items = new ArrayList<>();
                    if (jSONArray != null && jSONArray.length() > 0) {
                        int length = jSONArray.length();
                        for (i = 0; i < length; i++) {
                            JSONObject jSONObject3 = jSONArray.optJSONObject(i);
                            CommentInfo comment2 = null;
                            if (jSONObject3 != null) {
                                try {
                                    // An entry missing any of uname, content, up_count, commentid
                                    // or create_time throws here and is skipped. For example, a
                                    // rec array of three entries where one lacks up_count yields
                                    // two items.
                                    comment2 = new CommentInfo(jSONObject3.getString("uname"),
                                            jSONObject3.getString("content"), jSONObject3.getInt("up_count"),
                                            jSONObject3.getString("commentid"), jSONObject3.getString("create_time"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (comment2 != null) {
                                items.add(comment2);
                            }
                        }
                    }
                    catalogResponse.setItems(items);
                    // total comes from the server's totalnum, not from the number of items parsed,
                    // so the two can differ.
                    catalogResponse.total = totalCount;
                }
            }
        }
        return catalogResponse;
    }
}
