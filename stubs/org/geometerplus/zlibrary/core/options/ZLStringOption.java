// Stand-in for the reading engine's string setting (org.geometerplus.zlibrary.core.options.ZLStringOption).
// It holds the value it was made with until it is set again; d() reads it.
package org.geometerplus.zlibrary.core.options;

public class ZLStringOption {
    private volatile String value;

    public ZLStringOption(String value) {
        this.value = value;
    }

    /** The setting's value. */
    public String d() {
        return value;
    }

    public String getValue() {
        return d();
    }

    public void setValue(String value) {
        this.value = value;
    }
}
