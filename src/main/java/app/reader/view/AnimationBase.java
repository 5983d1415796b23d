/*
 * Abstract page-animation base with a public enabled flag; subclasses supply index tracking and
 * reset.
 */
package app.reader.view;

import androidx.annotation.NonNull;

public abstract class AnimationBase {

    public AnimationBase(@NonNull PageBitmapCache cache, @NonNull Object context) {

    }

    public abstract int getIndex();

    public boolean enabled;
    public abstract void reset();
    public abstract void setIndex(int index);
}
