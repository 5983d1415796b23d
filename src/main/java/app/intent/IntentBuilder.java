package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class IntentBuilder {
    private IntentBuilder() {
    }

    /**
     * The first of the candidate intents that an activity on the device handles, or null when none
     * does (or the list holds no Intent).
     */
    public static Intent resolveIntent(ArrayList items, Context context) {
        for (Object item : items) {
            if (item instanceof Intent
                    && context.getPackageManager().resolveActivity((Intent) item, 0) != null) {
                return (Intent) item;
            }
        }
        return null;
    }
}
