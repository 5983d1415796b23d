package storage;

import android.content.Context;

import java.io.File;

import config.AppConfig;

/**
 * Where the SDK keeps its files (folders by name under the app's files), and hex decoding of
 * stored bytes.
 */
public final class StorageConfig {
    private StorageConfig() {
    }

    /** The folder of that name under the app's own files. */
    public static String getStoragePath(String name) {
        return new File(AppConfig.getAppContext().getFilesDir(), name).getPath();
    }

    /** The folder of the books' downloads, one folder per book id. */
    public static String getStorageDir() {
        return getStoragePath("download_novel_cache");
    }

    /** The relative path under the app's external files, or null when there is no external storage. */
    public static String getExternalPath(String relativePath) {
        Context context = AppConfig.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        return dir.getPath() + relativePath;
    }

    /**
     * Two hex digits per byte. An odd count gives null; a character that is no hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexToBytes(char[] hex) {
        if (hex.length % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex[2 * i], 16);
            int low = Character.digit(hex[2 * i + 1], 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex[2 * i] + hex[2 * i + 1]);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
