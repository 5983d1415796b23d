/*
 * Holds the parsed ad of a reward material as plain nested classes, built only by Info.parse from
 * one JSON object. Parse always fills source and meta, and leaves endCard, extra and the app
 * record null when their JSON objects are absent. The app record is reparsed through GsonParser
 * into AppInfo.
 */
package sdk.novel.core.ad.request.model;

import org.json.JSONObject;

import json.GsonParser;
import sdk.novel.core.ad.detail.app.info.AppInfo;

/** The ad of a reward material: its source, what it shows, its end card and its extras. */
public final class AdPayload {
    /**
     * Not instantiable; only the nested types are used.
     */
    private AdPayload() {
    }

    public static class Source {
        public String sourceId;
    }

    public static class Meta {
        public String id;
        public String name;
        public String icon;
    }

    public static class EndCard {
        public String url;
        public String title;
    }

    public static class Extra {
        public int type;
        public int width;
        public int height;
        public String landingUrl;
        /** The app the ad downloads, when it is a download ad. */
        public AppInfo record;
    }

    public static class Info {
        public Source source;
        public Meta meta;
        public EndCard endCard;
        public Extra extra;

        /** Reads {source:{source_id}, meta:{id,name,icon}, end_card:{url,title}, extra:{type,width,height,landing_url,app_info}}; null without meta. */
        public static Info parse(JSONObject json) {
            // A missing meta object rejects the whole ad, even when the other parts are present.
            if (json == null || json.optJSONObject("meta") == null) {
                return null;
            }
            Info info = new Info();
            info.source = new Source();
            JSONObject source = json.optJSONObject("source");
            // A missing source object still gives a Source, with an empty sourceId, so info.source
            // is never null.
            info.source.sourceId = source != null ? source.optString("source_id") : "";
            JSONObject meta = json.optJSONObject("meta");
            info.meta = new Meta();
            // optString gives "" for a missing key, so these fields are empty strings rather than
            // null.
            info.meta.id = meta.optString("id");
            info.meta.name = meta.optString("name");
            info.meta.icon = meta.optString("icon");
            JSONObject endCard = json.optJSONObject("end_card");
            // Without "end_card" the endCard field stays null, so callers must check it before
            // reading url or title.
            if (endCard != null) {
                info.endCard = new EndCard();
                info.endCard.url = endCard.optString("url");
                info.endCard.title = endCard.optString("title");
            }
            JSONObject extra = json.optJSONObject("extra");
            if (extra != null) {
                info.extra = new Extra();
                // optInt gives 0 for a missing or non-numeric value, so type, width and height
                // default to 0.
                info.extra.type = extra.optInt("type");
                info.extra.width = extra.optInt("width");
                info.extra.height = extra.optInt("height");
                info.extra.landingUrl = extra.optString("landing_url");
                JSONObject app = extra.optJSONObject("app_info");
                if (app != null) {
                    // app_info is turned back into text and read by GsonParser, which takes each
                    // AppInfo field from the key its JsonKey names, or from the field's own name.
                    info.extra.record = new GsonParser().fromJson(app.toString(), AppInfo.class);
                }
            }
            return info;
        }
    }
}
