/*
 * Runnable that passes null to ReaderUtility.showPageDanmu each time it runs.
 */
package app.reader.menu3;

import app.reader.menu2.ReaderUtility;

public final class ReaderReleaseTask implements Runnable {
    @Override
    public void run() {
        ReaderUtility.showPageDanmu(null);
    }
}
