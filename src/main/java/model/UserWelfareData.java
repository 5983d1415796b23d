/*
 * User-side part of the welfare payload: the isSign flag plus display texts, a button label, and a
 * welfare type and command. equals and hashCode compare by value across all seven fields.
 */
package model;

import java.util.Objects;

public class UserWelfareData {
    /**
     * 用户是否签到
     */
    public boolean isSign;
    public String firstInfoTime;

    public String firstInfoSuffix;

    public String secondInfo;

    public String buttonText;

    public String welfareType;
    public String welfareCommand;

    public static String getWelfareType(UserWelfareData userData) {
        return userData.welfareType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserWelfareData.class != o.getClass()) return false;
        UserWelfareData that = (UserWelfareData) o;
        // The six strings are compared with String.equals on this object's side, so they must be
        // non-null here; WelfareInfo.fromJson fills them through optString, which does not return
        // null.
        return !(this.isSign != that.isSign
                || !firstInfoTime.equals(that.firstInfoTime)
                || !firstInfoSuffix.equals(that.firstInfoSuffix)
                || !secondInfo.equals(that.secondInfo)
                || !buttonText.equals(that.buttonText)
                || !welfareType.equals(that.welfareType)
                || !welfareCommand.equals(that.welfareCommand));

    }

    @Override
    public int hashCode() {
        return Objects.hash(isSign, firstInfoTime, firstInfoSuffix, secondInfo, buttonText, welfareType, welfareCommand);
    }
}
