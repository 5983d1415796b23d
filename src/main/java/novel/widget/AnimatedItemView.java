package novel.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A shelf item that follows the edit mode's entry animation: its progress runs from 0 (entering)
 * to 1 (in edit mode), and the item redraws for each step.
 */
public class AnimatedItemView extends FrameLayout {
    public float animProgress;

    public AnimatedItemView(Context context) {
        super(context);
    }

    public void setAnimProgress(float progress) {
        animProgress = progress;
        invalidate();
    }
}
