package app.reader.menu3;

import android.os.Handler;
import android.os.Looper;

import app.reader.menu2.MenuController;

/** Puts the host's "complex link" (a text link to other sources) into the change-source menu on the main thread. */
public class LinkHolder {
    public final MenuController menu;

    public LinkHolder(MenuController menu) {
        this.menu = menu;
    }

    public void showLink(String linkText) {
        new Handler(Looper.getMainLooper()).post(new ComplexLinkTask(this, linkText));
    }
}
