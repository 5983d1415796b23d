/*
 * Parses an ad answer from JSON into its type, A/B test callback, afd data and optional style and
 * rewards, and answers queries about what it holds. The constructor reads the fields in order and
 * sets loaded only if all of them, readExtras included, finish without an exception; a null object
 * leaves loaded false. findCard, findCardItem and getTextList each walk the first slot of afd, its
 * first group and that group's first entry. They return null or an empty list as soon as a level
 * is missing or empty, and hasContent and isValid combine those walks with loaded and valid.
 */
package model;

import android.text.TextUtils;

import ab.AdCallback;

import ef.AdUrlHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdResponse {
    public int adType;
    public AdCallback abTest;
    public AfdData afd;

    /** A pirate-mode ad built from the "piratedad" answer: its type, its card and whether it may show. */
    public int type;
    public entity.AdCard card;
    public boolean valid;
    /** How the page's video ad is laid out, and the rewards the answer offers. */
    public adslot.AdStyle adStyle;
    public RewardSection rewardSection;

    public boolean loaded = false;

    /**
     * Any exception while parsing, such as one from AdUrlHandler.parseAbTest or the AfdData
     * constructor, is caught and only leaves loaded false; fields set before the failure keep
     * their values.
     */
    public AdResponse(JSONObject jsonObject) {
        if (jsonObject == null) {
            loaded = false;
            return;
        }
        try {
            jsonObject.optString("ad_page_type");
            this.adType = jsonObject.optInt("ad_type_new");
            this.abTest = AdUrlHandler.parseAbTest(jsonObject.optJSONObject("ad_abtest"));
            JSONObject jsonObject1 = jsonObject.optJSONObject("afd");
            // AfdData is built even when "afd" is absent, in which case its constructor is passed
            // null.
            this.afd = new AfdData(jsonObject1);
            readExtras(jsonObject);
            // Set last, so loaded is true only when every step above returned normally.
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns the card of the first entry of the first group of the first slot, or null when afd,
     * any list on the way or any first element is missing; for example slots [s] with s.groups
     * empty gives null.
     */
    public CardItem findCard() {
        if (afd == null) {
            return null;
        }
        final List<AdSlot> slots = this.afd.slots;
        if (slots == null || slots.size() == 0) {
            return null;
        }
        AdSlot slot = slots.get(0);
        if (slot == null) {
            return null;
        }
        List<AdGroup> groups = slot.groups;
        if (groups == null || groups.size() == 0) {
            return null;
        }
        AdGroup group = groups.get(0);
        if (group == null) {
            return null;
        }
        List<AdEntry> entries = group.entries;
        if (entries == null || entries.size() == 0) {
            return null;
        }
        AdEntry entry = entries.get(0);
        if (entry == null) {
            return null;
        }
        return entry.toCardItem();
    }

    /**
     * Short-circuit or: findCard runs only when the terms before it are false.
     */
    public boolean hasContent() {
        return getTextList().size() != 0
                || !TextUtils.isEmpty("")
                || findCard() != null;
    }

    /**
     * Texts are only collected when adType is 1; any other type returns an empty list. The result
     * is a new list, so callers can change it without touching the entry's texts.
     */
    public List<String> getTextList() {
        List<String> strList = new ArrayList<>();
        if (1 == adType) {
            if (afd == null) {
                return strList;
            }
            final List<AdSlot> slots = this.afd.slots;
            if (slots == null || slots.size() == 0) {
                return strList;
            }
            AdSlot slot = slots.get(0);
            if (slot == null) {
                return strList;
            }
            List<AdGroup> groups = slot.groups;
            if (groups == null || groups.size() == 0) {
                return strList;
            }
            AdGroup group = groups.get(0);
            if (group == null) {
                return strList;
            }
            List<AdEntry> entries = group.entries;
            if (entries == null || entries.size() == 0) {
                return strList;
            }
            AdEntry entry = entries.get(0);
            if (entry == null) {
                return strList;
            }
            List<String> textList = entry.texts;
            if (textList == null || textList.size() <= 0) {
                return strList;
            }
            // Copies the entry's texts; e.g. texts ["a","b"] gives a new list ["a","b"].
            strList.addAll(textList);
        }
        return strList;
    }

    /**
     * Walks the same path as findCard by the same steps: first slot, first group, first entry,
     * then toCardItem.
     */
    public CardItem findCardItem() {
        if (afd == null) {
            return null;
        }
        final List<AdSlot> slots = this.afd.slots;
        if (slots == null || slots.size() == 0) {
            return null;
        }
        AdSlot slot = slots.get(0);
        if (slot == null) {
            return null;
        }
        List<AdGroup> groups = slot.groups;
        if (groups == null || groups.size() == 0) {
            return null;
        }
        AdGroup group = groups.get(0);
        if (group == null) {
            return null;
        }
        List<AdEntry> entries = group.entries;
        if (entries == null || entries.size() == 0) {
            return null;
        }
        AdEntry entry = entries.get(0);
        if (entry == null) {
            return null;
        }
        return entry.toCardItem();
    }

    /**
     * Builds a response with loaded false and no parsed fields.
     */
    public AdResponse() {
    }

    /** Reads the layout of the video ad ("ad_style") and the offered rewards ("reward": [{type, value, text}]). */
    public void readExtras(JSONObject json) {
        // An absent "ad_style" leaves adStyle untouched, so it stays null on a new object.
        JSONObject style = json.optJSONObject("ad_style");
        if (style != null) {
            adStyle = new adslot.AdStyle();
            adStyle.small = style.optBoolean("small");
            adStyle.overlay = style.optBoolean("overlay");
        }
        org.json.JSONArray rewards = json.optJSONArray("reward");
        if (rewards != null) {
            rewardSection = new RewardSection();
            rewardSection.entries = new ArrayList<>();
            // One RewardEntry is added per array element even when that element is not an object;
            // such entries keep a null rewardInfo, so the list length always equals the array
            // length.
            for (int i = 0; i < rewards.length(); i++) {
                JSONObject item = rewards.optJSONObject(i);
                RewardEntry entry = new RewardEntry();
                if (item != null) {
                    entry.rewardInfo = new novel.sdk.story.reward.RewardInfo();
                    entry.rewardInfo.type = item.optString("type");
                    entry.rewardInfo.value = item.optString("value");
                    entry.rewardInfo.text = item.optString("text");
                }
                rewardSection.entries.add(entry);
            }
        }
    }

    /** Whether the answer was read and holds an ad to show. */
    public boolean isValid() {
        // Needs a successful parse or the valid flag, and then either content from hasContent or a
        // non-empty afd.ads list; e.g. loaded true, no texts, no card and afd.ads with one item
        // gives true.
        return (loaded || valid) && (hasContent() || afd != null && afd.ads != null && !afd.ads.isEmpty());
    }
}
