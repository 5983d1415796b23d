/*
 * Tracks two static duration flows, A and B, opened through the stats logger. Each begin method
 * opens a flow, sets flowActive and records in flowSessionA which kind began last. The matching
 * end method works only when its flow exists: it attaches the current DurationInfo JSON as the
 * flow's value, ends the flow, clears the reference and resets flowActive. flowActive is one flag
 * shared by both flows, so ending either flow clears it even if the other is still open.
 */
package app.novel.ads;

import android.util.Log;

import org.json.JSONObject;

import config.AppConfig;
import stats.DurationInfo;
import app.novel.shelf.StatsLogger;
import app.ubc.stats.FlowWrapper;

public abstract class UbcDurationTracker {
    
    public static FlowWrapper sessionA = null;
    public static FlowWrapper sessionB = null;
    public static final boolean debugEnabled = AppConfig.debug;
    public static boolean flowActive = false;
    public static boolean flowSessionA = true;
    
    public static void endSessionB() {
        if (sessionB != null) {
            DurationInfo durationInfo = DurationInfo.getInstance();
            
            String durationJson = durationInfo.toJson().toString();
            sessionB.setDurationValue(durationJson);
            sessionB.endFlow();
            // Clearing the reference makes a repeated end call a no-op until the next begin.
            sessionB = null;
            flowActive = false;
        }
        
    }
    
    public static void endSessionA() {
        if (sessionA != null) {
            JSONObject data = DurationInfo.getInstance().toJson();
            sessionA.setDurationValue(data.toString());
            sessionA.endFlow();
            sessionA = null;
            flowActive = false;
            
            if (debugEnabled) {
                Log.d("TTSUbcDuration", "ubc 2.0 end ttsFlow");
            }
        }
        
    }
    
    public static void beginSessionB() {
        // Flow B opens with startFlow using id "20" and option 4, while flow A opens with
        // beginFlow using id "13".
        sessionB = StatsLogger.getUbc().startFlow("20", 4);
        flowActive = true;
        flowSessionA = false;
    }
    
    public static void beginSessionA() {
        // Calling this again before endSessionA replaces the stored flow reference.
        sessionA = StatsLogger.getUbc().beginFlow("13");
        flowActive = true;
        flowSessionA = true;
        if (debugEnabled) {
            Log.d("TTSUbcDuration", "ubc 2.0 begin ttsFlow");
        }
        
    }
}
