package app.novel.util;

import android.os.Handler;
import android.os.Looper;

import com.ralrevo.book.constants.ConstantsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import net.BaseRequest;
import network.ApiResponse;
import network.RequestContext;
import novel.ad.ResponseParser;
import novel.ad.convert.Converter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A request of the SDK to its server's "searchbox?action=novel" API (the NOVEL_API_URL setting):
 * the action goes into the query as "type", the parameters into the form. The answer
 * {errno, data: {novel: {action: ...}}} is converted on the main thread by the task's converter
 * (or, with useDefaultParser off, by its parser) and handed to callback; an errno other than 0 or
 * no answer is a failure.
 */
public abstract class AdRequestTask<T> extends BaseRequest {
    public static final boolean DEBUG = AppConfig.debug;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String action;
    public final int api;
    public ResponseParser parser;
    public boolean useDefaultParser = true;

    public AdRequestTask(String action, int api) {
        this.action = action;
        this.api = api;
    }

    /** The form parameters; tasks give them here or in getPostParams. */
    public List<KeyValuePair<?>> buildParams() {
        return null;
    }

    public List<KeyValuePair<?>> getPostParams() {
        return buildParams();
    }

    /** The converter of the answer; tasks give it here or in getCallback. */
    public Converter<T> getConverter() {
        return getCallback();
    }

    public Converter<T> getCallback() {
        return null;
    }

    public Object convert(AdResponse response, ConvertContext context) {
        return null;
    }

    public Object convert(AdResult result, AdResponse response) {
        return null;
    }

    public Object convert(TaskRequest request, TaskResponse response) {
        return null;
    }

    /**
     * Hands the answer to each of the converter forms that tasks write: the first that gives a
     * result is taken. Tasks that are their own Converter answer through this.
     */
    @SuppressWarnings("unchecked")
    public T convert(ApiResponse apiResponse, RequestContext context) {
        JSONObject data = apiResponse.json.optJSONObject("data");
        List<JSONObject> items = new ArrayList<>();
        JSONObject novel = data != null ? data.optJSONObject("novel") : null;
        Object part = novel != null ? novel.opt(context.action) : null;
        if (part instanceof JSONObject) {
            items.add((JSONObject) part);
        } else if (part instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) part).length(); i++) {
                items.add(((JSONArray) part).optJSONObject(i));
            }
        }
        AdResponse adResponse = new AdResponse(data, items);
        Object result = convert(adResponse, new ConvertContext(context.action));
        if (result == null) {
            result = convert(new AdResult(apiResponse.json.optInt("errno", -1)), adResponse);
        }
        if (result == null) {
            result = convert(new TaskRequest(context.action), new TaskResponse(items));
        }
        return (T) result;
    }

    @Override
    public boolean execute() {
        if (!NovelUtils.isNetworkConnected()) {
            return false;
        }
        HttpUrl base = HttpUrl.parse(ConstantsKt.getNOVEL_API_URL());
        if (base == null) {
            return false;
        }
        HttpUrl url = base.newBuilder().addPathSegment("searchbox")
                .addQueryParameter("action", "novel")
                .addQueryParameter("type", action)
                .build();
        FormBody.Builder form = new FormBody.Builder();
        List<KeyValuePair<?>> params = getPostParams();
        if (params != null) {
            for (KeyValuePair<?> param : params) {
                form.add(param.key, param.value == null ? "" : param.value.toString());
            }
        }
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject answer = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        answer = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    answer = null;
                } finally {
                    response.close();
                }
                deliver(answer);
            }
        });
        return true;
    }

    private void deliver(final JSONObject answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null || answer.optInt("errno", -1) != 0) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
                Object result;
                if (!useDefaultParser && parser != null) {
                    result = parser.parse(answer.optJSONObject("data"));
                } else {
                    Converter<T> converter = getConverter();
                    result = converter != null
                            ? converter.convert(new ApiResponse(answer), new RequestContext(action)) : null;
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
