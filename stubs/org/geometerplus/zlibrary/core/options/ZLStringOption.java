// Stand-in for the reading engine's string setting (org.geometerplus.zlibrary.core.options.ZLStringOption).
// It holds the value it was made with; d() reads it.
package org.geometerplus.zlibrary.core.options;

public class ZLStringOption {
    private final String value;

    public ZLStringOption(String value) {
        this.value = value;
    }

    /** The setting's value. */
    public String d() {
        return value;
    }
}
