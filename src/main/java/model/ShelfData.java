/*
 * Holds a catalog for the shelf, built either from a cached text file by parseFile or from a JSON
 * answer by parseJson. Both fill the items list with CatalogItem objects and set the shelf fields
 * through the setters below. getBuyState then uses the first item, the downloaded state found from
 * name and the data URL to return 0 or 2.
 */
package model;

import android.text.TextUtils;

import app.novel.ads.NovelUtility;

import config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.base.lib.external.json.annotations.JsonKey;

import zg.JsonModel;

public class ShelfData extends JsonModel {

    public String source;
    @JsonKey("items")
    public List<CatalogItem> items;
    public String coverImage;
    public String cardData;
    public String tag;
    public String name;
    public String cpSrc;
    /**
     * Defaults to "1", and parseJson also falls back to "1" when the key is absent.
     */
    @JsonKey("free")
    public String free = "1";
    public String offlineUrl;
    public String extra;
    /**
     * updateTime and dataUrl start as empty strings, so their getters return non-null on a new
     * object until a setter stores null.
     */
    public String updateTime = "";
    public boolean optimize = false;
    public String dataUrl = "";
    public boolean updateAll = false;
    public int version;
    public String owner;
    public String lastCid;

    public static ShelfData parseFile(File file) {
        String line;
        String[] info;
        List<CatalogItem> items;
        if (file == null) {
            return null;
        }
        ShelfData shelf = new ShelfData();
        try {
            String catalog = NovelUtility.readFileText(file);
            String lineSep = System.getProperty("line.separator");
            // If readFileText returns null, split throws, the outer catch logs it and the empty
            // shelf is returned.
            String[] itemArray = catalog.split(lineSep);
            if (TextUtils.isEmpty(catalog)) {
                return null;
            }
            if (!TextUtils.isEmpty(itemArray[0])) {
                info = itemArray[0].split(";");
                // Header layout: name;tag;version;extra;optimize;free;dataUrl;updateTime, e.g.
                // "12;t;3;x;true;0;u;99" sets version 3 and optimize true. A header with fewer
                // than 8 fields keeps the defaults.
                if (info.length >= 8) {
                    shelf.setName(info[0]);
                    shelf.setTag(info[1]);
                    // A non-numeric version also skips setting optimize, since both sit in one
                    // try; the fields after the try are still set.
                    try {
                        shelf.setVersion(Integer.parseInt(info[2]));
                        shelf.setOptimize(Boolean.parseBoolean(info[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    shelf.setExtra(info[3]);
                    shelf.setFree(info[5]);
                    shelf.setDataUrl(info[6]);
                    shelf.setUpdateTime(info[7]);
                }
            }
            items = new LinkedList<>();
            for (int i = 1; i < itemArray.length; i++) {
                line = itemArray[i];
                info = line.split(";");
                // Item layout:
                // cid;title;start;end;free;updateTime;purchase;encrypt;url;datapath;number;publicStatus.
                if (info.length >= 12) {
                    CatalogItem item = new CatalogItem();
                    item.setCid(info[0]);
                    item.setTitle(info[1]);
                    // A bad number stops the remaining numeric fields of that line, but the string
                    // fields below are still set and the item is still added; e.g. a non-numeric
                    // end offset leaves updateTime, purchase, number and publicStatus unset.
                    try {
                        item.setContentOffsetStart(Integer.parseInt(info[2]));
                        item.setContentOffsetEnd(Integer.parseInt(info[3]));
                        item.setUpdateTime(NovelUtility.parseLongOrDefault(info[5]));
                        item.setPurchase(Integer.parseInt(info[6]));
                        item.setNumber(Integer.parseInt(info[10]));
                        item.setPublicStatus(Integer.parseInt(info[11]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.setFree(info[4]);
                    item.setEncrypt(info[7]);
                    item.setUrl(info[8]);
                    item.setDatapath(info[9]);
                    items.add(item);
                }
            }
            shelf.setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shelf;
    }

    /**
     * Builds a ShelfData from a JSON answer with an "items" array. A missing or non-array "items"
     * makes getJSONArray throw JSONException, which is caught, so null is returned; a null object
     * also gives null.
     */
    public static ShelfData parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ShelfData shelfData = null;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray != null && jsonArray.length() > 0) {
                int len = jsonArray.length();
                JSONObject jsonItem;
                List<CatalogItem> items = new ArrayList<CatalogItem>();
                for (int i = 0; i < len; i++) {
                    jsonItem = jsonArray.optJSONObject(i);
                    // Items that CatalogItem.fromJson turns into null are dropped, so the list can
                    // be shorter than the array.
                    CatalogItem item = CatalogItem.fromJson(jsonItem);
                    if (item != null) {
                        items.add(item);
                    }
                }
                shelfData = new ShelfData();
                shelfData.setItems(items);
                // isOptimize and isMatch become true for any nonzero value, with isMatch
                // defaulting to 1, while isUpdateAll below is true only for exactly 1.
                shelfData.setOptimize(jsonObject.optInt("isOptimize") != 0);
                shelfData.setOfflineUrl(jsonObject.optString("offlineurl"));
                shelfData.setCpSrc(jsonObject.optString("cpsrc"));
                shelfData.setCardData(jsonObject.optString("cardData"));
                shelfData.setCoverImage(jsonObject.optString("coverImage"));
                shelfData.setMatch(jsonObject.optInt("isMatch", 1) != 0);
                shelfData.setCid(jsonObject.optString("cid"));
                shelfData.setRange(jsonObject.optInt("range", 0));
                shelfData.setUpdateTime(jsonObject.optString("updateTime"));
                shelfData.setUpdateAll(jsonObject.optInt("isUpdateAll", 0) == 1);
            } else if (jsonArray != null && jsonArray.length() == 0) {
                shelfData = new ShelfData();
                shelfData.setMatch(jsonObject.optInt("isMatch", 1) != 0);
                shelfData.setUpdateAll(jsonObject.optInt("isUpdateAll", 0) == 1);
                shelfData.setItems(new ArrayList<CatalogItem>());
            }
            if (shelfData != null) {
                // Applied in both the filled and the empty case; free falls back to "1" when
                // absent.
                shelfData.setFree(jsonObject.optString("free", "1"));
                shelfData.setStatusCode(jsonObject.optInt("status_code", 0));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shelfData;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getVersion() {
        return version;
    }

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isOptimize() {
        return optimize;
    }

    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setItems(List<CatalogItem> items) {
        this.items = items;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setCid(String optString) {

    }

    public void setMatch(boolean b) {
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setOptimize(boolean optimize) {
        this.optimize = optimize;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    public void setRange(int i) {

    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setStatusCode(int statusCode) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 when there are no items; when the first item's number is 2 and
     * NovelUtility.hasDownloadedDir is false for name parsed by parseLongOrDefault; or when
     * hasSwitchAccount is false for dataUrl. Otherwise it returns 2, e.g. first item number 1 and
     * hasSwitchAccount true gives 2.
     */
    public int getBuyState() {
        if (items != null && items.size() > 0) {
            CatalogItem item = items.get(0);
            // Computed before the null check on item, so the download lookup runs whenever items
            // is non-empty.
            boolean downloaded = NovelUtility.hasDownloadedDir(NovelUtility.parseLongOrDefault(name));
            if (item != null && item.getNumber() == 2 && !downloaded) {
                return 0;
            }
            if (!NovelUtility.hasSwitchAccount(dataUrl, AppConfig.getContext())) {
                return 0;
            }
            return 2;
        }
        return 0;
    }

    public String getCardData() {
        return cardData;
    }

    public List<CatalogItem> getItems() {
        return items;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public String getFree() {
        return free;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setLastCid(String lastCid) {
        this.lastCid = lastCid;
    }
}
