/*
 * Payment details for a chapter, with static parsers for its discount and tag JSON. parseDetail
 * builds a DiscountInfo with the same title, nine-column details table, sum-up and saveall
 * handling as ChapterBuyDetail.ChapterDetail.parseDetail. parseTagInfo fills a ChapterTagInfo the
 * same way. Both return null for empty or non-object input. Being static, they need no instance;
 * nothing in this class sets the instance fields.
 */
package novel.buy.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正文支付的详细信息 model
 */

public class ChapterPayInfo implements Serializable {
    public ChapterTagInfo tagInfo;
    public String cashBackText;
    public String needPayText;
    public int chargeBeans;
    public int remainCount;
    public int maxPayCount;
    public int beanBalance;
    public DiscountInfo detail;
    public int payAmount;

    /**
     * Returns null only when the input is empty or not a JSON object. Errors in details or saveall
     * are printed and leave just that part null, while the rest is still returned.
     */
    public static DiscountInfo parseDetail(String object) {
        if (!TextUtils.isEmpty(object)) {
            try {
                JSONObject detailObj = new JSONObject(object);
                DiscountInfo discountInfo = new DiscountInfo();
                discountInfo.title = detailObj.optString("title");
                String details = detailObj.optString("details");
                try {
                    if (!TextUtils.isEmpty(details)) {
                        JSONArray arrays = new JSONArray(details);
                        if (arrays.length() > 0) {
                            // Column order matches ChapterBuyDetail. Columns 0 to 3 hold desc,
                            // val, doc1 and doc2. Columns 4 to 6 hold the day tag colour, text and
                            // image. Columns 7 and 8 hold the night colour and image.
                            String[][] detailRows = new String[arrays.length()][9];
                            for (int i = 0; i < arrays.length(); i++) {
                                // A non-object element makes getJSONObject throw. The inner catch
                                // then drops the whole table, so details stays null.
                                JSONObject jsonObject = arrays.getJSONObject(i);
                                if (jsonObject != null) {
                                    detailRows[i][0] =
                                            jsonObject.optString("desc");
                                    detailRows[i][1] =
                                            jsonObject.optString("val");
                                    detailRows[i][2] =
                                            jsonObject.optString("doc1");
                                    detailRows[i][3] =
                                            jsonObject.optString("doc2");

                                    detailRows[i][4] = jsonObject.optString("tag_font_color");
                                    detailRows[i][5] = jsonObject.optString("tag_text");
                                    detailRows[i][6] = jsonObject.optString("tag_image");

                                    detailRows[i][7] = jsonObject.optString("tag_font_color_night");
                                    detailRows[i][8] = jsonObject.optString("tag_image_night");

                                }
                            }
                            discountInfo.details = detailRows;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a nested object is used here; a string value under sum-up is ignored.
                JSONObject suJson = detailObj.optJSONObject("sum-up");
                if (suJson != null) {
                    DiscountSummary.SumUp sumUp = new DiscountSummary.SumUp();
                    sumUp.desc = suJson.optString("desc");
                    sumUp.val = suJson.optString("val");
                    discountInfo.sumUp = sumUp;
                }
                // Parsed again from text, so either a nested object or a JSON string is accepted.
                // A malformed value leaves saveAll null.
                String saveaLLStr = detailObj.optString("saveall");
                if (!TextUtils.isEmpty(saveaLLStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(saveaLLStr);
                        DiscountSummary.SaveAll saveAll = new DiscountSummary.SaveAll();
                        saveAll.desc = jsonObject.optString("desc");
                        discountInfo.saveAll = saveAll;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return discountInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same mapping as ChapterBuyDetail.ChapterDetail.parseTagInfo. Returns null for empty or
     * non-object input, and missing keys become empty strings.
     */
    public static ChapterTagInfo parseTagInfo(String tagInfo) {
        if (!TextUtils.isEmpty(tagInfo)) {
            try {
                JSONObject object = new JSONObject(tagInfo);
                ChapterTagInfo mTagInfo = new ChapterTagInfo();
                mTagInfo.text = object.optString("tag_text");
                mTagInfo.fontColor = object.optString("tag_font_color");
                mTagInfo.fontColorNight = object.optString("tag_font_color_night");
                mTagInfo.image = object.optString("tag_image");
                mTagInfo.imageNight = object.optString("tag_image_night");
                return mTagInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
