/*
 * Purchase data for buying several chapters at once. The nested MutiBuyChapterDetail parses its
 * counters and discount from a JSON string. Its constructor reads each integer with optInt, so
 * missing keys become 0, and passes the discount text to parseDetail, which yields a DiscountInfo
 * or null. Both classes override toString to print every field, and the outer one includes the
 * nested detail's own output.
 */
package novel.buy.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多章购买
 */
public class MutiDownloadBuyInfo implements Serializable {
    public MutiBuyChapterDetail chapterDetail;
    public int reminChapterCount;
    public int chargeBeans;
    public int maxPayChapterCount;
    public String cashBackText;
    public String needPayText;
    public int beanBalance;



    @Override
    public String toString() {
        // Labels carry an m prefix that the fields lack, and the order differs from the
        // declarations. For example, reminChapterCount prints as mReminChapterCount. A null
        // chapterDetail appends the text null.
        final StringBuilder sb = new StringBuilder("MutiDownloadBuyInfo{");
        sb.append("mChapterDetail=").append(chapterDetail);
        sb.append(", mReminChapterCount=").append(reminChapterCount);
        sb.append(", mMaxPayChapterCount=").append(maxPayChapterCount);
        sb.append(", mBeanBalance=").append(beanBalance);
        sb.append(", mChargeBeans=").append(chargeBeans);
        sb.append(", mNeedPayText='").append(needPayText).append('\'');
        sb.append(", mCashBackText='").append(cashBackText).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class MutiBuyChapterDetail{
        public int status;
        public int beanCount;
        public int needPayFreeBeans;
        public int needPayChargeBeans;
        public int chapterInfo;
        public int bdPayChargeBeans;
        public int affordable;
        public DiscountInfo discountInfo;
        public int shortOfBeans;

        /**
         * Empty input leaves every field at 0 or null. Input that is not a JSON object throws at
         * parse, is printed, and leaves them unset as well.
         */
        public MutiBuyChapterDetail(String strChapterDetail) {
            if (!TextUtils.isEmpty(strChapterDetail)) {
                JSONObject object = null;
                try {
                    object = new JSONObject(strChapterDetail);
                    status = object.optInt("status");
                    beanCount = object.optInt("bean_count");
                    needPayFreeBeans = object.optInt("need_pay_free_beans");
                    needPayChargeBeans = object.optInt("need_pay_charge_beans");
                    chapterInfo = object.optInt("chapter_info");
                    bdPayChargeBeans = object.optInt("bd_pay_charge_beans");
                    // A missing discount key gives an empty string, for which parseDetail returns
                    // null.
                    discountInfo = parseDetail(object.optString("discount"));
                    affordable = object.optInt("affordable");
                    shortOfBeans = object.optInt("short_of_beans");
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }

            }
        }

        /**
         * Returns null only for empty or non-object input. Failures in details or saveall are
         * printed and leave just that part null, while title and sum-up are still filled.
         */
        public final DiscountInfo parseDetail(String detail) {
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
                                // Nine columns per row: 0 desc, 1 val, 2 doc1, 3 doc2, 4
                                // tag_font_color, 5 tag_text, 6 tag_image, 7 tag_font_color_night,
                                // 8 tag_image_night. A three-element array gives a 3 by 9 table.
                                String[][] details = new String[detailArray.length()][9];
                                JSONObject detailInfoItem;
                                for (int i = 0; i < detailArray.length(); i++) {
                                    // getJSONObject throws for a non-object element, and the inner
                                    // catch then leaves details null even if earlier rows were
                                    // filled.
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
                    // Set only when sum-up is a nested object; optJSONObject returns null for any
                    // other value.
                    if (sumUp != null) {
                        DiscountSummary.SumUp info = new DiscountSummary.SumUp();
                        info.desc = sumUp.optString("desc");
                        info.val = sumUp.optString("val");
                        discountInfo.sumUp = info;
                    }

                    // saveall
                    String saveall = detailJason.optString("saveall");
                    // Read as text and parsed again, so a nested object or a JSON string both
                    // work. A parse error leaves saveAll null.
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

        @Override
        public String toString() {
            // The prefix label is spelled MutibuyChapterDetail, and shortOfBeans prints as
            // mShortBeans. discountInfo is added through its own toString, or as the text null
            // when absent.
            final StringBuilder sb = new StringBuilder("MutibuyChapterDetail{");
            sb.append("status=").append(status);
            sb.append(", mBeanCount=").append(beanCount);
            sb.append(", mNeedPayFreeBeans=").append(needPayFreeBeans);
            sb.append(", mNeedPayChargeBeans=").append(needPayChargeBeans);
            sb.append(", mChapterInfo=").append(chapterInfo);
            sb.append(", mBdPayChargeBeans=").append(bdPayChargeBeans);
            sb.append(", mDiscountInfo=").append(discountInfo);
            sb.append(", mAffordable=").append(affordable);
            sb.append(", mShortBeans=").append(shortOfBeans);
            sb.append('}');
            return sb.toString();
        }
    }
}
