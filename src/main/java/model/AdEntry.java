package model;

import app.novel.ui.Logger;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParseException;

import json.GsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad of a group: its text lines ("texts") and its card ("card"). texts stays null when
 * "texts" is absent or not an array, and keeps only its string elements.
 */
public class AdEntry {
    public List<String> texts;
    public JSONObject card;

    public AdEntry(JSONObject json) {
        card = json.optJSONObject("card");
        JSONArray array = json.optJSONArray("texts");
        if (array == null) {
            return;
        }
        texts = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object text = array.opt(i);
            if (text instanceof String) {
                texts.add((String) text);
            }
        }
    }

    /**
     * Reads the card through the JsonKey names of CardItem. Null when there is no card or when
     * a field of it has the wrong shape.
     */
    public CardItem toCardItem() {
        if (card == null) {
            return null;
        }
        try {
            return new GsonParser().fromJson(card.toString(), CardItem.class);
        } catch (JsonParseException e) {
            Logger.log(e);
            return null;
        }
    }
}
