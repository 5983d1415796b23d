/*
 * Holds one activity entry of the welfare payload (text, command, type and picture), which
 * WelfareInfo.fromJson fills field by field; equals and hashCode use the same four fields, so
 * entries compare by value.
 */
package model;

import java.util.Objects;

public class ActWelfareData {
    public String userText;

    public String userCommand;

    public String userType;
    public String pic;

    public static String getUserType(ActWelfareData welfareData) {
        return welfareData.userType;
    }

    public static String getUserCommand(ActWelfareData welfareData) {
        return welfareData.userCommand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ActWelfareData.class != o.getClass()) return false;
        ActWelfareData that = (ActWelfareData) o;
        // Objects.equals lets a null field match only another null, and any one differing field
        // makes the result false.
        return !(!Objects.equals(userText, that.userText)
                || !Objects.equals(userCommand, that.userCommand)
                || !Objects.equals(userType, that.userType)
                || !Objects.equals(pic, that.pic));

    }

    @Override
    public int hashCode() {
        return Objects.hash(userText, userCommand, userType, pic);
    }
}
