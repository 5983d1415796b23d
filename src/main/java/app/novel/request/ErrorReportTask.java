/*
 * Builds an error report for one chapter of a book and posts it to the error API as a single
 * "data" field holding JSON. The task is its own converter, so convert turns the server result
 * into a Boolean success flag.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import app.novel.util.AdRequestTask;
import app.novel.util.AdResponse;
import app.novel.util.AdResult;
import app.novel.util.KeyValuePair;
import app.novel.util.PayApi;
import chapter.ChapterExtra;
import chapter.ChapterInfo;
import common.CommonUtils;
import sdk.novel.core.book.NovelBook;
import novel.ad.convert.Converter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both book and report are dereferenced in buildParams, so neither may be null.
 */
public class ErrorReportTask extends AdRequestTask<Boolean> implements Converter {

    public ErrorReportTask(NovelBook book, ChapterInfo report) {
        super("error", PayApi.ERROR_API);
        this.book = book;
        this.report = report;
    }

    @Override
    public Converter<Boolean> getCallback() {
        return this;
    }

    @Override
    public List<KeyValuePair<?>> buildParams() {
        List<KeyValuePair<?>> params = new ArrayList<>(1);
        JSONObject json = new JSONObject();

        try {
            json.put("gid", this.book.gid);
            json.put("name", this.book.name);
            json.put("title", this.report.title);
            json.put("cpsrc", this.book.cpSource);
            ChapterExtra extra = this.report.extra;
            if (extra != null) {
                json.put("cid", extra.cid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            CommonUtils.appendAndLog(json, CommonUtils.newBuilder("post data: "), "NovelErrorReportTask");
        }

        String data = json.toString();
        params.add(new KeyValuePair<>("data", data));
        return params;
    }

    @Override
    public Object convert(AdResult adResult, AdResponse adResponse) {
        // True only when both result and response exist and the result code is 0; anything else,
        // including nulls, yields false.
        return adResult != null && adResponse != null && adResult.code == 0 ? true : false;
    }

    public final NovelBook book;

    public final ChapterInfo report;

}
