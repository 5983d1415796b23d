/*
 * Chapter purchase summary whose nested ChapterDetail parses one chapter's purchase data from a
 * JSON string. The constructor reads the name, bean counts, affordability and button texts. It
 * then hands the discount and tag_info values to parseDetail and parseTagInfo, which return null
 * for empty or unparsable input. Opt reads return defaults, so missing keys leave numbers at 0 and
 * strings empty.
 */
package novel.buy.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import model.VipBanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterBuyDetail implements Serializable {

    public int chapterCount;
    public int maxPayChapterCount;
    public VipBanner cashBackInfo;
    public String beanBalance;
    public String needPayText;
    public List<ChapterDetail> chapterDetails;

    public static class ChapterDetail{
        public String chapterName;
        public int shortOfBeans;
        public int chapterInfo;
        public int needChargeBeans;
        public int affordable;

        public DiscountInfo discount;//优惠信息
        public String buyButtonText; //购买文案
        public String saveMoneyText; //节省文案
        public ChapterTagInfo tagInfo; //标签信息

        /**
         * An empty string leaves every field at its default. A string that is not a JSON object
         * throws at parse, is printed, and also leaves every field unset.
         */
        public ChapterDetail(String data){
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject chapter = new JSONObject(data);
                    chapterName = chapter.optString("chapter");
                    chapter.optInt("status");
                    chapter.optInt("bean_count");
                    chapter.optInt("need_pay_free_beans");
                    needChargeBeans = chapter.optInt("need_pay_charge_beans");
                    chapterInfo = chapter.optInt("chapter_info");
                    chapter.optInt("bd_pay_charge_beans");
                    // 优惠信息
                    discount = parseDetail(chapter.optString("discount"));
                    affordable = chapter.optInt("affordable");
                    shortOfBeans = chapter.optInt("short_of_beans");
                    // Read as text: optString turns a nested object into its JSON text and a
                    // missing key into an empty string, which parseTagInfo maps to null.
                    String tagInfo = chapter.optString("tag_info");
                    saveMoneyText = chapter.optString("save_money_text");
                    buyButtonText = chapter.optString("buy_btn_text");
                    this.tagInfo = parseTagInfo(tagInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null for empty or non-object input. Otherwise all five tag fields are set, with
         * missing keys as empty strings.
         */
        public final ChapterTagInfo parseTagInfo(String tagInfo) {
            if (!TextUtils.isEmpty(tagInfo)) {
                try {
                    JSONObject object = new JSONObject(tagInfo);
                    ChapterTagInfo mTagInfo = new ChapterTagInfo();
                    mTagInfo.text = object.optString("tag_text");
                    mTagInfo.image = object.optString("tag_image");
                    mTagInfo.fontColor = object.optString("tag_font_color");
                    mTagInfo.fontColorNight = object.optString("tag_font_color_night");
                    mTagInfo.imageNight = object.optString("tag_image_night");
                    return mTagInfo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        /**
         * 解析 “正文详情”， 返回 DiscountInfo 实例
         */
        public final DiscountInfo parseDetail(String detail) {
            // Returns null only when the input is empty or not a JSON object. A failure inside
            // details or saveall is printed and leaves just that part null, while title and sum-up
            // are still set.
            if (!TextUtils.isEmpty(detail)) {
                try {
                    JSONObject detailJason = new JSONObject(detail);
                    DiscountInfo discountInfo = new DiscountInfo();
                    // 标题
                    discountInfo.title = detailJason.optString("title");
                    // 具体信息
                    String detailStr = detailJason.optString("details");
                    // "val", "doc1", "doc2"
                    try {
                        if (!TextUtils.isEmpty(detailStr)) {
                            JSONArray detailArray = new JSONArray(detailStr);
                            if (detailArray.length() > 0) {
                                // Each row has nine columns: 0 desc, 1 val, 2 doc1, 3 doc2, 4
                                // tag_font_color, 5 tag_text, 6 tag_image, 7 tag_font_color_night,
                                // 8 tag_image_night. A two-element array gives a 2 by 9 table.
                                String[][] details = new String[detailArray.length()][9];
                                JSONObject detailInfoItem;
                                for (int i = 0; i < detailArray.length(); i++) {
                                    // getJSONObject throws for an element that is not an object.
                                    // That abandons the table, so details stays null even if
                                    // earlier rows were filled.
                                    detailInfoItem = detailArray.getJSONObject(i);
                                    if (detailInfoItem != null) {
                                        details[i][0] = detailInfoItem.optString("desc");
                                        details[i][1] = detailInfoItem.optString("val");
                                        details[i][2] = detailInfoItem.optString("doc1");
                                        details[i][3] = detailInfoItem.optString("doc2");

                                        details[i][4] = detailInfoItem.optString("tag_font_color");
                                        details[i][5] = detailInfoItem.optString("tag_text");
                                        details[i][6] = detailInfoItem.optString("tag_image");

                                        details[i][7] = detailInfoItem.optString("tag_font_color_night");
                                        details[i][8] = detailInfoItem.optString("tag_image_night");
                                    }
                                }
                                discountInfo.details = details;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // sum-up
                    JSONObject sumUp = detailJason.optJSONObject("sum-up");
                    // sum-up must be a nested object; optJSONObject yields null for any other
                    // value, and it is then ignored.
                    if (sumUp != null) {
                        DiscountSummary.SumUp info = new DiscountSummary.SumUp();
                        info.desc = sumUp.optString("desc");
                        info.val = sumUp.optString("val");
                        discountInfo.sumUp = info;
                    }

                    // saveall
                    String saveall = detailJason.optString("saveall");
                    // saveall is read as text and parsed again, so either a nested object or a
                    // string holding JSON works. A bad value leaves saveAll null but still returns
                    // the DiscountInfo.
                    if (!TextUtils.isEmpty(saveall)) {
                        try {
                            JSONObject jsonObject = new JSONObject(saveall);
                            DiscountSummary.SaveAll info = new DiscountSummary.SaveAll();
                            info.desc = jsonObject.optString("desc");
                            discountInfo.saveAll = info;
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

    }
}
