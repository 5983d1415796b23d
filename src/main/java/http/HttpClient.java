package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import core.common.sdk.callback.api.ResultCallback;
import json.GsonParser;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The SDK's requests to its server's "searchbox?action=novel" API: the request type goes into the
 * query ("type"), the JSON body into the form field "data", and the answer comes back as
 * {errno, data: {novel: {type: {...}}}}. Results are handed over on the main thread.
 */
public final class HttpClient {
    /** The error code handed to the failure callback when no answer could be had or read. */
    public static final int ERROR_NETWORK = -1;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpClient() {
    }

    /**
     * Posts body as the request of the given type. success gets the type's part of the answer
     * parsed as clazz; failure gets an Integer: the server's errno, or ERROR_NETWORK.
     */
    public static <T> void post(final String type, String url, JSONObject body, final Class<T> clazz,
                                final ResultCallback success, final ResultCallback failure) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            deliver(failure, ERROR_NETWORK);
            return;
        }
        Request request = new Request.Builder()
                .url(parsed.newBuilder().addQueryParameter("type", type).build())
                .post(new FormBody.Builder().add("data", body == null ? "{}" : body.toString()).build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(failure, ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        deliver(failure, ERROR_NETWORK);
                        return;
                    }
                    JSONObject answer = new JSONObject(text);
                    int errno = answer.optInt("errno", ERROR_NETWORK);
                    if (errno != 0) {
                        deliver(failure, errno);
                        return;
                    }
                    JSONObject data = answer.optJSONObject("data");
                    JSONObject novel = data != null ? data.optJSONObject("novel") : null;
                    JSONObject part = novel != null ? novel.optJSONObject(type) : null;
                    if (part == null) {
                        deliver(failure, ERROR_NETWORK);
                        return;
                    }
                    deliver(success, new GsonParser().fromJson(part.toString(), clazz));
                } catch (Exception e) {
                    deliver(failure, ERROR_NETWORK);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The ad requests of NovelAdRepository: the request of the given type on the novel API (api is
     * its number, which the server tells apart by the type). success gets the type's part parsed as
     * clazz; failure gets an Exception.
     */
    public static <T> void postRequest(String type, int api, JSONObject body, Class<T> clazz,
                                       final novel.ad.repository.ResultListener success,
                                       final novel.ad.repository.ResultListener failure) {
        post(type, com.ralrevo.book.constants.ConstantsKt.getNOVEL_API_URL() + "searchbox?action=novel", body, clazz,
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (success != null) {
                            success.onResult(result);
                        }
                    }
                },
                new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (failure != null) {
                            failure.onResult(new Exception("request " + type + " failed: " + result));
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final ResultCallback callback, final Object result) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /** The reader's ad bar was closed by the user: the reader is asked to close it. */
    public static void requestCloseAdBar() {
        novel.router.NovelRouter.closeAdBar();
    }


    /** The toast of the SDK that shows now (e.g. the pirate-mode "no ads" tip), null when none. */
    public static popup.ToastController currentToast;

    /** A toast whose view the caller sets. */
    public static android.widget.Toast makeToast(android.content.Context context) {
        return new android.widget.Toast(context);
    }
}
