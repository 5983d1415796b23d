/*
 * Parses and holds the welfare block of a JSON payload, which has three optional parts (activity,
 * book and user data) and an int flag. fromJson unwraps the welfare object and builds each part
 * only when its key holds a JSON object. It returns null whenever the block is missing or any step
 * throws. equals and hashCode combine the flag with each part's own equality.
 */
package model;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

public class WelfareInfo {

    /**
     * 活动数据
     */
    public ActWelfareData actData;

    /**
     * 用户相关数据
     */
    public UserWelfareData userRelatedData;
    public BookWelfareData bookData;
    public int hasShelfSquare;

    public static WelfareInfo fromJson(JSONObject welfareInfo) {
        // Returns null for a null argument, a missing welfare key or any exception; a present but
        // empty welfare object still yields an instance whose parts are all null and whose flag is
        // 0.
        if (welfareInfo == null) {
            return null;
        }
        try {
            if (!welfareInfo.has("welfare")) {
                return null;
            }

            JSONObject welfareObj = welfareInfo.getJSONObject("welfare");
            if (welfareObj == null) {
                return null;
            }

            WelfareInfo info = new WelfareInfo();

            // Each part needs its key to be present, not JSON null, and holding an object; a
            // string or array there is skipped silently and the part stays null.
            if (welfareObj.has("actData") && !welfareObj.isNull("actData")) {
                JSONObject actData = welfareObj.optJSONObject("actData");
                if (actData != null) {
                    ActWelfareData data = new ActWelfareData();
                    // optString gives an empty string for a missing key, so parsed parts never
                    // hold null strings.
                    data.userText = actData.optString("user_text");
                    data.userCommand = actData.optString("user_command");
                    data.userType = actData.optString("user_type");
                    data.pic = actData.optString("pic");

                    info.actData = data;
                }
            }

            if (welfareObj.has("bookData") && !welfareObj.isNull("bookData")) {
                JSONObject bookData = welfareObj.optJSONObject("bookData");
                if (bookData != null) {
                    BookWelfareData data = new BookWelfareData();
                    data.userText = bookData.optString("user_text");
                    data.userCommand = bookData.optString("user_command");
                    data.userType = bookData.optString("user_type");
                    data.title = bookData.optString("title");
                    data.bookId = bookData.optString("book_id");
                    data.coverImage = bookData.optString("coverImage");

                    info.bookData = data;
                }
            }


            if (welfareObj.has("userRelatedData") && !welfareObj.isNull("userRelatedData")) {
                JSONObject userRelatedData = welfareObj.optJSONObject("userRelatedData");
                if (userRelatedData != null) {
                    UserWelfareData data = new UserWelfareData();

                    String isSign = userRelatedData.optString("is_sign");
                    // Any non-empty value other than "0" counts as signed: "1" or "yes" give true,
                    // while "" or "0" give false.
                    data.isSign = !TextUtils.isEmpty(isSign) && !isSign.equalsIgnoreCase("0");
                    data.firstInfoTime = userRelatedData.optString("firstInfoTime");
                    data.firstInfoSuffix = userRelatedData.optString("firstInfoSuffix");
                    data.secondInfo = userRelatedData.optString("secondInfo");
                    data.buttonText = userRelatedData.optString("button_text");
                    data.welfareType = userRelatedData.optString("welfareType");
                    data.welfareCommand = userRelatedData.optString("welfare_command");

                    info.userRelatedData = data;
                }
            }

            // optInt falls back to 0 when hasShelfSquare is missing or not numeric.
            info.hasShelfSquare = welfareObj.optInt("hasShelfSquare");
            return info;
        } catch (Exception e) {
            // Any exception, not only JSONException, is logged and turns the whole result into
            // null, dropping the parts already parsed.
            e.printStackTrace();
        }
        return null;
    }

    public String getActUserCommand() {
        // Returns "" rather than null when there is no activity part.
        return actData != null ? actData.userCommand : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WelfareInfo.class != o.getClass()) return false;

        WelfareInfo that = (WelfareInfo) o;
        // Equal when the flag matches and each part is equal by its own equals, with two missing
        // parts counting as equal.
        return !(this.hasShelfSquare != that.hasShelfSquare
                || !Objects.equals(actData, that.actData)
                || !Objects.equals(this.bookData,that.bookData)
                || !Objects.equals(userRelatedData, that.userRelatedData));
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasShelfSquare, actData, bookData, userRelatedData);
    }
}
