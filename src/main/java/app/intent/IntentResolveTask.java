/*
 * Resolves an Intent from items on whatever thread runs it, writes the result into slot 0 of the
 * shared array, then counts down the latch, so a caller waiting on the latch can read results[0].
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class IntentResolveTask implements Runnable {
    public final Context context;
    public final ArrayList items;
    public final CountDownLatch latch;
    public final Intent[] results;

    @Override
    public void run() {
        this.results[0] = IntentBuilder.resolveIntent(this.items, this.context);
        this.latch.countDown();
    }

    public IntentResolveTask(Intent[] results, ArrayList items, Context context, CountDownLatch latch) {
        this.results = results;
        this.items = items;
        this.context = context;
        this.latch = latch;
    }
}
