/*
 * Stand-in for the app's servers (its own config and update server, the novel API for cover sync
 * and recommended books, the promo list engine and the tracking pixels), which can't be had: a
 * small HTTP server on this machine's loopback that answers the endpoints of
 * network/AppRequestService.kt, NovelExternalApi.getBookInfoListByType and the SDK's cashier
 * prepay (always "not logged in") and the SDK's own requests (app.novel.util.AdRequestTask: cloud
 * shelf, comments, "催更" count, redirect, chapter error report, recommendations, a book's chapter
 * list and a chapter's text) from the data in
 * stubs/appserver/server-data.json, keeping what those requests send. In that data "{base}" stands for this server's own address.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppServer {
    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    /** The tracking URLs requested, in order, so a run can show them. */
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<>());
    /** The gids of each cover-sync request, in order. */
    private final List<String> synced = Collections.synchronizedList(new ArrayList<>());
    /** The "data" JSON of each SDK request by its type ("shelfcloudsync", "comment", "error", …), in order. */
    private final Map<String, List<String>> sent = Collections.synchronizedMap(new HashMap<>());

    private AppServer(File dataFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port with the data of dataFile. */
    public static AppServer start(File dataFile) throws IOException {
        return new AppServer(dataFile, 0);
    }

    /** This server's address, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public List<String> tracked() {
        return new ArrayList<>(tracked);
    }

    public List<String> synced() {
        return new ArrayList<>(synced);
    }

    /** The "data" JSON that the SDK's requests of the type sent, in order. */
    public List<String> sent(String type) {
        List<String> list = sent.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.equals("/api/kv/search")) {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                JsonElement value = data.getAsJsonObject("kv").get(req.get("key").getAsString());
                if (value == null) {
                    json(ex, failure("no such key"));
                    return;
                }
                JsonObject kv = new JsonObject();
                kv.add("app_id", req.get("app_id"));
                kv.add("channel_id", req.get("channel_id"));
                kv.add("key", req.get("key"));
                kv.addProperty("value", value.toString());
                json(ex, success("data", kv));
            } else if (path.startsWith("/api/upgrade/")) {
                String[] part = path.substring("/api/upgrade/".length()).split("/");
                json(ex, success("data", upgrade(part[0], part[1], part[2])));
            } else if (path.equals("/v1/fa")) {
                JsonElement ads = data.getAsJsonObject("fa").get(String.valueOf(query.get("cid")));
                if (ads == null) {
                    json(ex, failure("no such cid"));
                    return;
                }
                JsonObject slot = new JsonObject();
                slot.add("ads", ads);
                JsonArray slots = new JsonArray();
                slots.add(slot);
                json(ex, success("slots", slots));
            } else if (path.equals("/searchbox") && "syncshelf".equals(query.get("type"))) {
                String gids = JsonParser.parseString(params(body).get("data")).getAsJsonObject().get("gids").getAsString();
                synced.add(gids);
                JsonArray dataset = new JsonArray();
                for (String gid : gids.split("_")) {
                    JsonElement book = data.getAsJsonObject("books").get(gid);
                    if (book != null) dataset.add(book);
                }
                JsonObject syncshelf = new JsonObject();
                syncshelf.add("dataset", dataset);
                JsonObject novel = new JsonObject();
                novel.add("syncshelf", syncshelf);
                JsonObject result = new JsonObject();
                result.add("novel", novel);
                json(ex, success("data", result));
            } else if (path.equals("/searchbox") && "polymercashierpurchase".equals(query.get("type"))) {
                // The cashier's prepay: the app has no sign-in, so the answer is always "not logged
                // in" with no order, and no purchase can go on from it.
                JsonObject prepay = new JsonObject();
                prepay.addProperty("is_login", 0);
                JsonObject novel = new JsonObject();
                novel.add("polymercashierpurchase", prepay);
                JsonObject result = new JsonObject();
                result.add("novel", novel);
                json(ex, success("data", result));
            } else if (path.equals("/searchbox") && SDK_TYPES.contains(query.get("type"))) {
                String type = query.get("type");
                String posted = params(body).get("data");
                JsonObject req = posted == null || posted.isEmpty() ? new JsonObject() : JsonParser.parseString(posted).getAsJsonObject();
                if (!req.has("gid") && query.containsKey("gid")) req.addProperty("gid", query.get("gid"));
                sent.computeIfAbsent(type, k -> Collections.synchronizedList(new ArrayList<>())).add(posted != null ? posted : req.toString());
                JsonElement answer = sdkAnswer(type, req);
                if (answer == null) {
                    json(ex, failure("no data for " + type));
                    return;
                }
                JsonObject novel = new JsonObject();
                if (answer.isJsonObject() && answer.getAsJsonObject().has("novel")) {
                    novel = answer.getAsJsonObject().getAsJsonObject("novel");
                } else {
                    novel.add(type, answer);
                }
                JsonObject result = new JsonObject();
                result.add("novel", novel);
                json(ex, success("data", result));
            } else if (path.equals("/searchbox") && data.getAsJsonObject("recommend").has(query.get("type"))) {
                // The first num books that the data lists for the type, from "books".
                int num = Integer.parseInt(query.get("num"));
                JsonArray dataset = new JsonArray();
                for (JsonElement gid : data.getAsJsonObject("recommend").getAsJsonArray(query.get("type"))) {
                    if (dataset.size() < num) dataset.add(data.getAsJsonObject("books").get(gid.getAsString()));
                }
                JsonObject list = new JsonObject();
                list.add("dataset", dataset);
                JsonObject novel = new JsonObject();
                novel.add(query.get("type"), list);
                JsonObject result = new JsonObject();
                result.add("novel", novel);
                json(ex, success("data", result));
            } else if (path.startsWith("/track/")) {
                tracked.add(ex.getRequestURI().toString());
                send(ex, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/files/offline/") && offlineAllowed(path.substring(15))) {
                send(ex, 200, "text/plain-story", offlinePackage(path.substring(15)));
            } else if (path.startsWith("/files/") && data.getAsJsonObject("files").has(path.substring(7))) {
                send(ex, 200, "application/octet-stream",
                        data.getAsJsonObject("files").get(path.substring(7)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pages/") && data.getAsJsonObject("pages").has(path.substring(7))) {
                send(ex, 200, "text/html; charset=utf-8",
                        data.getAsJsonObject("pages").get(path.substring(7)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request types of the SDK's own requests that this server answers. */
    private static final List<String> SDK_TYPES = List.of("shelfsync", "shelfcloudsync", "comment", "press",
            "redirect", "error", "unionsdkrecommend", "catalog", "content", "chaptersource",
            "bookfree", "story", "paypreview", "buylist", "buyorder", "beaninfo", "buy", "buyresult", "detail", "lastpage",
            "readerad", "bannerad", "rewardad", "adinfo");

    /** The data's section of the given name, made when the data has none. */
    private JsonObject section(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /**
     * The answer to an SDK request, from the data: the cloud shelf "cloudshelf" {gid: entry} (its
     * books' name and cover from "books"), which uploads change ("del" takes a book off, "add"
     * puts it on); the comments "comments" {gid: {totalnum, rec}}, to which a written one
     * (subType 1) is added, a page of count from pagenum when asked; the "催更" counts "press" {gid: n}, one more with each request;
     * "redirect" {gid: {type, url}}; the recommended gids "sdkrecommend". Null (a failure) where
     * the data holds nothing for the request. A book's chapters "chapters" {gid: [{cid, number,
     * title, text}]} answer "catalog" (the list without the texts, each chapter's "ctsrc" its cid)
     * and "content" (the chapter cid's title and text, as "content"; with "ctsrc" one of the
     * chapter's "sources" [{key, label, text}] that has a text, that text); "chaptersource" lists the
     * chapter's sources ({label, key}). "bookfree" answers the book's entry of "bookfree" {gid: novel
     * object} as it stands; "story" the size of the offline package of a book of "offline".
     * A GET "lastpage" answers the list as its "catalog"; "detail" is the book's entry of "books". A GET's gid is its query's.
     */
    private synchronized JsonElement sdkAnswer(String type, JsonObject req) {
        String gid = req.has("gid") ? req.get("gid").getAsString() : "";
        switch (type) {
            case "shelfsync": {
                JsonArray dataset = new JsonArray();
                for (Map.Entry<String, JsonElement> e : section("cloudshelf").entrySet()) {
                    JsonObject book = e.getValue().getAsJsonObject().deepCopy();
                    JsonElement info = section("books").get(e.getKey());
                    if (info != null) {
                        for (Map.Entry<String, JsonElement> f : info.getAsJsonObject().entrySet()) {
                            if (!book.has(f.getKey())) book.add(f.getKey(), f.getValue());
                        }
                    }
                    book.addProperty("gid", Long.parseLong(e.getKey()));
                    dataset.add(book);
                }
                JsonObject list = new JsonObject();
                list.add("dataset", dataset);
                return list;
            }
            case "shelfcloudsync": {
                if (req.has("infos")) {
                    for (JsonElement e : req.getAsJsonArray("infos")) {
                        JsonObject info = e.getAsJsonObject();
                        String id = info.get("gid").getAsString();
                        if ("del".equals(info.get("operate_status").getAsString())) {
                            section("cloudshelf").remove(id);
                        } else {
                            JsonObject entry = new JsonObject();
                            entry.add("last_read_time", info.get("last_read_time"));
                            if (info.has("last_read_chapter_id")) entry.add("last_read_chapter_id", info.get("last_read_chapter_id"));
                            section("cloudshelf").add(id, entry);
                        }
                    }
                }
                return new JsonObject();
            }
            case "comment": {
                JsonObject comments = section("comments").getAsJsonObject(gid);
                int subType = req.get("subType").getAsInt();
                if (subType == 4) return new JsonObject();
                if (comments == null) return null;
                if (subType == 1) {
                    int total = comments.get("totalnum").getAsInt() + 1;
                    JsonObject comment = new JsonObject();
                    comment.addProperty("uname", req.has("uname") ? req.get("uname").getAsString() : "");
                    comment.add("content", req.get("content"));
                    comment.addProperty("up_count", 0);
                    comment.addProperty("commentid", gid + "-" + total);
                    comment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    comments.getAsJsonArray("rec").add(comment);
                    comments.addProperty("totalnum", total);
                    JsonObject written = new JsonObject();
                    written.add("commentid", comment.get("commentid"));
                    return written;
                }
                if (req.has("count")) {
                    // One page: count comments from page pagenum (the first is 1).
                    int count = req.get("count").getAsInt();
                    int page = req.has("pagenum") ? req.get("pagenum").getAsInt() : 1;
                    JsonArray all = comments.getAsJsonArray("rec");
                    JsonArray rec = new JsonArray();
                    for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) rec.add(all.get(i));
                    JsonObject answer = comments.deepCopy();
                    answer.add("rec", rec);
                    return answer;
                }
                return comments;
            }
            case "press": {
                JsonObject press = section("press");
                int num = (press.has(gid) ? press.get(gid).getAsInt() : 0) + 1;
                press.addProperty(gid, num);
                JsonObject answer = new JsonObject();
                answer.addProperty("num", String.valueOf(num));
                return answer;
            }
            case "redirect": {
                JsonElement target = section("redirect").get(gid);
                if (target == null) return null;
                JsonObject answer = target.getAsJsonObject().deepCopy();
                answer.addProperty("gid", Long.parseLong(gid));
                return answer;
            }
            case "error":
                return new JsonObject();
            case "story": {
                // The offline download's answer for a book of "offline" {gid: {status, free}}: its
                // package's size with the status and free flag the data holds.
                JsonElement offline = section("offline").get(gid);
                if (offline == null) return null;
                JsonObject answer = offline.getAsJsonObject().deepCopy();
                answer.addProperty("size", offlinePackage(gid).length);
                return answer;
            }
            case "bookfree": {
                // A book's free and VIP state as "bookfree" {gid: novel object} holds it; none for others.
                JsonElement state = section("bookfree").get(gid);
                if (state == null) return null;
                JsonObject answer = new JsonObject();
                answer.add("novel", state.deepCopy());
                return answer;
            }
            case "catalog": {
                JsonArray chapters = section("chapters").getAsJsonArray(gid);
                if (chapters == null) return null;
                JsonArray items = new JsonArray();
                for (JsonElement e : chapters) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.remove("text");
                    item.add("ctsrc", item.get("cid"));
                    items.add(item);
                }
                JsonObject answer = new JsonObject();
                answer.add("items", items);
                if (offlineAllowed(gid)) {
                    // Each chapter's bytes in the book's offline package, and where it is served.
                    int start = 0;
                    for (int i = 0; i < items.size(); i++) {
                        int length = chapters.get(i).getAsJsonObject().get("text").getAsString().getBytes(StandardCharsets.UTF_8).length;
                        items.get(i).getAsJsonObject().addProperty("contentOffsetStart", start);
                        items.get(i).getAsJsonObject().addProperty("contentOffsetEnd", start + length - 1);
                        start += length;
                    }
                    answer.addProperty("offlineurl", base + "files/offline/" + gid);
                }
                return answer;
            }
            case "detail": {
                return section("books").get(gid);
            }
            case "lastpage": {
                // The book's last page: its chapter list as the catalog the reader's may have grown to.
                JsonElement catalog = sdkAnswer("catalog", req);
                if (catalog == null) return null;
                JsonObject answer = new JsonObject();
                answer.add("catalog", catalog.getAsJsonObject().get("items"));
                return answer;
            }
            case "content": {
                JsonArray chapters = section("chapters").getAsJsonArray(gid);
                String cid = req.has("cid") ? req.get("cid").getAsString() : "";
                for (JsonElement e : chapters == null ? new JsonArray() : chapters) {
                    JsonObject chapter = e.getAsJsonObject();
                    if (!cid.equals(chapter.get("cid").getAsString())) continue;
                    JsonObject answer = new JsonObject();
                    answer.add("cid", chapter.get("cid"));
                    answer.add("title", chapter.get("title"));
                    answer.add("content", chapter.get("text"));
                    // A chapter for buyers only ("free" "0", not bought): its text is not given, its flags are.
                    if (chapter.has("free") && "0".equals(chapter.get("free").getAsString()) && chapter.get("purchase").getAsInt() == 0) {
                        answer.remove("content");
                        answer.add("free", chapter.get("free"));
                        answer.add("purchase", chapter.get("purchase"));
                        return answer;
                    }
                    String src = req.has("ctsrc") ? req.get("ctsrc").getAsString() : "";
                    for (JsonElement s : chapter.has("sources") ? chapter.getAsJsonArray("sources") : new JsonArray()) {
                        if (src.equals(s.getAsJsonObject().get("key").getAsString()) && s.getAsJsonObject().has("text")) answer.add("content", s.getAsJsonObject().get("text"));
                    }
                    return answer;
                }
                return null;
            }
            case "chaptersource": {
                String cid = req.has("cid") ? req.get("cid").getAsString() : "";
                JsonArray chapters = section("chapters").getAsJsonArray(gid);
                for (JsonElement e : chapters == null ? new JsonArray() : chapters) {
                    JsonObject chapter = e.getAsJsonObject();
                    if (!cid.equals(chapter.get("cid").getAsString())) continue;
                    JsonArray sources = new JsonArray();
                    for (JsonElement s : chapter.has("sources") ? chapter.getAsJsonArray("sources") : new JsonArray()) {
                        JsonObject source = new JsonObject();
                        source.add("label", s.getAsJsonObject().get("label"));
                        source.add("key", s.getAsJsonObject().get("key"));
                        sources.add(source);
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("sources", sources);
                    return answer;
                }
                return null;
            }
            case "buylist":
            case "beaninfo": {
                // A book's pay data "pay" {gid: {buylist, buyorder {amount: order}, beaninfo, paypreview {cid: info}}}.
                JsonObject pay = section("pay").getAsJsonObject(gid);
                return pay == null ? null : pay.get(type);
            }
            case "buyorder": {
                JsonObject pay = section("pay").getAsJsonObject(gid);
                return pay == null || !pay.has("buyorder") ? null : pay.getAsJsonObject("buyorder").get(req.get("amount").getAsString());
            }
            case "paypreview": {
                String cid = req.has("cid") ? req.get("cid").getAsString() : "";
                for (Map.Entry<String, JsonElement> e : section("pay").entrySet()) {
                    JsonObject previews = e.getValue().getAsJsonObject().getAsJsonObject("paypreview");
                    if (previews != null && previews.has(cid)) return previews.get(cid);
                }
                return null;
            }
            case "buy":
            case "buyresult": {
                // The payment service can't be had and the app has no sign-in: an order is never
                // paid ("-1": to be paid first; its result "0": unpaid).
                JsonObject order = new JsonObject();
                order.addProperty("status", "buy".equals(type) ? "-1" : "0");
                order.addProperty("na_orderid", req.has("na_orderid") ? req.get("na_orderid").getAsString() : "");
                order.addProperty("source", req.has("source") ? req.get("source").getAsString() : "");
                JsonObject answer = new JsonObject();
                answer.add("data", order);
                return answer;
            }
            case "unionsdkrecommend": {
                if (!data.has("sdkrecommend")) return null;
                int limit = req.has("limit") ? req.get("limit").getAsInt() : 0;
                JsonArray books = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("sdkrecommend")) {
                    JsonObject info = section("books").getAsJsonObject(id.getAsString());
                    if (books.size() >= limit || info == null) continue;
                    JsonObject book = new JsonObject();
                    book.add("gid", info.get("gid"));
                    book.add("book_name", info.get("name"));
                    book.add("cover_img", info.get("coverImage"));
                    book.add("title", info.get("lastchaptitle"));
                    books.add(book);
                }
                // Recommendations are read from the answer's "novel" object itself, under "data".
                JsonObject novel = new JsonObject();
                novel.add("data", books);
                JsonObject answer = new JsonObject();
                answer.add("novel", novel);
                return answer;
            }
            case "readerad":
            case "bannerad":
            case "rewardad":
            case "adinfo": {
                // The SDK's own ads: "ads" {type: {gid: [answer, …]}}, the book's (its gid, also
                // sent in "novel"), else those for every book ("*"): the one of the chapter read ("cno"),
                // else the next one in turn.
                JsonObject novel = req.has("novel") && req.get("novel").isJsonObject() ? req.getAsJsonObject("novel") : null;
                String book = novel != null && novel.has("gid") ? novel.get("gid").getAsString() : gid;
                JsonObject ads = section("ads").getAsJsonObject(type);
                JsonArray list = ads == null ? null : ads.has(book) ? ads.getAsJsonArray(book) : ads.getAsJsonArray("*");
                if (list == null || list.size() == 0) return null;
                int turn = novel != null && novel.has("cno") ? novel.get("cno").getAsInt()
                        : adTurns.merge(type + "/" + book, 1, Integer::sum) - 1;
                return list.get(turn % list.size());
            }
            default:
                return null;
        }
    }

    /** A book of "offline" whose status lets it be downloaded (100; 101 is "to be paid first"). */
    private boolean offlineAllowed(String gid) {
        JsonElement offline = section("offline").get(gid);
        return offline != null && offline.getAsJsonObject().get("status").getAsInt() == 100;
    }

    /** A book's offline package: its chapters' texts one after another. */
    private synchronized byte[] offlinePackage(String gid) {
        StringBuilder text = new StringBuilder();
        JsonArray chapters = section("chapters").getAsJsonArray(gid);
        for (JsonElement e : chapters == null ? new JsonArray() : chapters) {
            text.append(e.getAsJsonObject().get("text").getAsString());
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
    /** How many ads of each type and book were answered. */
    private final Map<String, Integer> adTurns = new HashMap<>();

    /** The newest release for the app and channel above the asking version, or status 0 when there is none. */
    private JsonObject upgrade(String appId, String channelId, String version) {
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("upgrade")) {
            JsonObject release = e.getAsJsonObject();
            if (release.get("app_id").getAsString().equals(appId)
                    && release.get("channel_id").getAsString().equals(channelId)
                    && compareVersions(release.get("app_version").getAsString(), version) > 0
                    && (newest == null || compareVersions(release.get("app_version").getAsString(),
                    newest.get("app_version").getAsString()) > 0)) {
                newest = release;
            }
        }
        if (newest != null) return newest;
        JsonObject none = new JsonObject();
        none.addProperty("status", 0);
        none.addProperty("app_id", appId);
        none.addProperty("channel_id", channelId);
        none.addProperty("app_version", version);
        return none;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static JsonObject success(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "ok");
        o.addProperty("success", true);
        o.addProperty("errno", "0");
        o.addProperty("status", 0);
        o.add(field, value);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 404);
        o.addProperty("message", message);
        o.addProperty("success", false);
        o.addProperty("errno", "1");
        o.addProperty("status", 1);
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void json(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
