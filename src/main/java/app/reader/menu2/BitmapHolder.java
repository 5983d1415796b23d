package app.reader.menu2;

import android.view.View;

/** A view that draws its page bitmap through another view. */
public interface BitmapHolder {
    View getBitmapView();
}
