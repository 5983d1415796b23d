package com.baidu.ubc;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics (UBC) service that the host app hands the SDK: it keeps in memory
 * each event and flow it is given, in order, and sends nothing anywhere.
 */
public class UBCManager {
    public static final String SERVICE_REFERENCE = "ubc";

    /** Each event given, as {id, value}. */
    public final List<String[]> events = new ArrayList<>();
    public final List<Flow> flows = new ArrayList<>();

    public synchronized void onEvent(String id, String value) {
        events.add(new String[]{id, value});
    }

    public Flow beginFlow(String id) {
        return beginFlow(id, 0);
    }

    public synchronized Flow beginFlow(String id, int option) {
        Flow flow = new Flow(id, option);
        flows.add(flow);
        return flow;
    }
}
