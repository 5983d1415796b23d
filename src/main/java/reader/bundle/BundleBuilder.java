/*
 * Builds a Bundle with one string under the key given at creation. The last value set is the one
 * used, and each build gives a new Bundle.
 */
package reader.bundle;

import android.os.Bundle;

/** Builds a one-entry Bundle: key("toastType").value("normal").build(). */
public final class BundleBuilder {
    private final String key;
    private String value;

    private BundleBuilder(String key) {
        this.key = key;
    }

    public static BundleBuilder key(String key) {
        return new BundleBuilder(key);
    }

    public BundleBuilder value(String value) {
        this.value = value;
        return this;
    }

    /**
     * When value was never set, the key is stored with a null string.
     */
    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
