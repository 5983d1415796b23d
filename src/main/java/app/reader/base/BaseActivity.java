package app.reader.base;

import android.view.View;

import app.reader.host.ReaderHost;

/** Base of the reader screens: holds the page view that shows the book. */
public class BaseActivity extends ReaderHost {
    public View widget;

    public View getWidget() {
        return widget;
    }
}
