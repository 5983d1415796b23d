/*
 * Describes one chapter in a book's catalog: where its content comes from, its title, offsets into
 * the content, paid and encryption flags, and the reader-side view (id, index, extras). fromJson
 * builds an entry from a JSON object through the two-argument constructor and the setters. isFree
 * and isDrm read the string flags free and encrypt, where "1" means yes. Fields are public, so
 * callers may also set them directly and bypass the setters.
 */
package model;

import sdk.base.lib.external.json.annotations.JsonKey;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogItem {

    /**
     * Tagged with the JSON key ctsrc, the same key that fromJson reads by hand.
     */
    @JsonKey("ctsrc")
    public String source;

    @JsonKey("title")
    public String title;
    /**
     * Set only through setNumber; fromJson leaves it at 0.
     */
    public int number;
    /**
     * Start and end offsets into the chapter content; they stay 0 when the JSON omits them.
     */
    public int contentOffsetStart;
    public int contentOffsetEnd;
    public String contentPath;
    public String url;
    /**
     * Defaults to "1", so a new entry counts as free until setFree changes it.
     */
    public String free = "1";
    public long updateTime = 0;
    public String note;
    public String remark;
    @JsonKey("public_status")
    public int publicStatus;
    public String datapath;
    public int purchase = 0;
    /**
     * Defaults to "0" (not encrypted); isDrm is true only for the exact string "1".
     */
    public String encrypt = "0";
    @JsonKey("cid")
    public String cid;
    public String extraData;
    /** The reader's catalog view of the entry: its id (url), content id, location extras and their JSON. */
    public String id;
    public String contentId;
    public chapter.ChapterExtra extra;
    /** The chapter's position in its book's list (the book detail's chapter menu). */
    public int index;
    public String extraJson;

    public CatalogItem() {
    }

    /** An entry the reader adds itself; drm marks its content as encrypted. */
    public CatalogItem(boolean drm) {
        this.encrypt = drm ? "1" : "0";
    }

    public CatalogItem(String source, String title) {
        super();
        this.source = source;
        this.title = title;
    }

    public static CatalogItem fromJson(JSONObject json) {
        // Returns null for a null object, and also when ctsrc or title is missing, because
        // getString then throws, the catch logs it and chapter is still null.
        if (json == null)
            return null;

        CatalogItem chapter = null;
        try {
            chapter = new CatalogItem(json.getString("ctsrc"), json.getString("title"));
            // The remaining keys are optional and fall back to the field defaults (free "1",
            // encrypt "0", 0 for numbers), so a JSON object with only ctsrc and title still yields
            // a usable entry.
            chapter.setCid(json.optString("cid", null));

            chapter.setContentOffsetStart(json.optInt("contentOffsetStart", 0));
            chapter.setContentOffsetEnd(json.optInt("contentOffsetEnd", 0));
            chapter.setFree(json.optString("free", "1"));
            chapter.setPublicStatus(json.optInt("public_status", 0));
            chapter.setEncrypt(json.optString("encrypt", "0"));
            // Like public_status, this key is read with an underscore, while the offset keys are
            // camel case.
            chapter.setUpdateTime(json.optLong("update_time", 0));
            chapter.setPurchase(json.optInt("purchase", 0));
            chapter.setDatapath(json.optString("datapath", null));
            chapter.setUrl(json.optString("url", null));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chapter;

    }

    public String getSource() {
        return this.source;
    }

    /** The chapter's source address (the callers' name of getSource). */
    public String getSourceUrl() {
        return getSource();
    }

    public String getTitle() {
        return this.title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getNote() {
        return note;
    }

    public int getPublicStatus() {
        return this.publicStatus;
    }

    public int getPurchase() {
        return purchase;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getContentPath() {
        return contentPath;
    }

    public boolean isFree() {
        // Only the exact string "1" counts: "0", "true" or null all give false.
        return "1".equals(this.free);
    }

    @Override
    public String toString() {
        // Shows only title, source and cid; offsets, flags and the reader fields are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("CatalogItem:[");
        sb.append("ChapterTitle=").append(title);
        sb.append(", Source=").append(source);
        sb.append(", Cid=").append(cid);
        sb.append("]");
        return sb.toString();
    }

    public int getContentOffsetEnd() {
        return contentOffsetEnd;
    }

    public void setContentOffsetEnd(int contentOffsetEnd) {
        this.contentOffsetEnd = contentOffsetEnd;
    }

    public int getContentOffsetStart() {
        return contentOffsetStart;
    }

    public void setContentOffsetStart(int contentOffsetStart) {
        this.contentOffsetStart = contentOffsetStart;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getEncrypt() {
        return encrypt;
    }

    /** Whether the content is encrypted (encrypt "1"). */
    public boolean isDrm() {
        return "1".equals(encrypt);
    }

    public String getFree() {
        return free;
    }
}
