/*
 * Holds a flow in memory only; end() just stamps the end time and sends nothing.
 */
package com.baidu.ubc;

import java.util.Map;

/** Stand-in for an analytics flow: a timed record that keeps its last value until it ends. */
public class Flow {
    public final String id;
    public final int option;
    public final long startTime = System.currentTimeMillis();
    public Object value;
    public boolean withDuration;
    public long endTime = -1;

    public Flow(String id, int option) {
        this.id = id;
        this.option = option;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(Map<String, String> value) {
        this.value = value;
    }

    public void setValueWithDuration(String value) {
        this.value = value;
        this.withDuration = true;
    }

    public void end() {
        endTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }
}
