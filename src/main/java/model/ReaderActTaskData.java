/*
 * Value holder for a reading task: id, status, type and required reading time, each boxed so that
 * any of them may be null. equals, hashCode and toString all cover the same four fields, and
 * hashCode uses the usual 31-based combination, so equal objects hash alike.
 */
package model;

import java.util.Objects;

import sdk.base.lib.external.json.annotations.JsonKey;

public final class ReaderActTaskData{
    @JsonKey("taskId")
    public String taskId;

    @JsonKey("status")
    public Integer status;

    @JsonKey("type")
    public String type;

    @JsonKey("needReadTime")
    public Long needReadTime;


    public ReaderActTaskData(String taskId, Integer status, String type, Long needReadTime) {
        this.taskId = taskId;
        this.status = status;
        this.type = type;
        this.needReadTime = needReadTime;
    }

    public final Long getNeedReadTime() {
        return needReadTime;
    }

    public final Integer getStatus() {
        return status;
    }

    public final String getTaskId() {
        return taskId;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Fields are compared with Objects.equals, so two null values match, while a null against
        // a value does not.
        if (o instanceof ReaderActTaskData) {
            ReaderActTaskData other = (ReaderActTaskData) o;
            if (Objects.equals(taskId, other.taskId) && Objects.equals(status, other.status)
                    && Objects.equals(type, other.type) && Objects.equals(needReadTime, other.needReadTime)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes 31*(31*(31*h(taskId)+h(status))+h(type))+h(needReadTime), with 0 for a null
        // field; for example taskId null, status 1, type null and needReadTime 2 give 31*31+2 =
        // 963, and all fields null give 0.
        String taskIdValue = this.taskId;
        // other has to start at 0 because the status branch assigns it only for a non-null status.
        int other = 0;
        int result;
        if (taskIdValue != null) {
            result = taskIdValue.hashCode();
        } else {
            result = 0;
        }

        int scaled = 31 * result;
        Integer statusValue = this.status;
        if (statusValue != null) {
            other = statusValue.hashCode();
        }

        result = 31 * (scaled + other);
        String typeValue = this.type;
        if (typeValue != null) {
            scaled = typeValue.hashCode();
        } else {
            scaled = 0;
        }

        result = 31 * (result + scaled);
        Long needReadTimeValue = this.needReadTime;
        if (needReadTimeValue != null) {
            other = needReadTimeValue.hashCode();
        } else {
            other = 0;
        }

        return result + other;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReaderActTaskData(taskId=");
        builder.append(this.taskId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", needReadTime=");
        builder.append(this.needReadTime);
        builder.append(')');
        return builder.toString();
    }
}
