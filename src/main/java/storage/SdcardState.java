package storage;

import android.os.Environment;

/**
 * Whether shared storage is mounted for writing.
 */
public final class SdcardState {
    private SdcardState() {
    }

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
