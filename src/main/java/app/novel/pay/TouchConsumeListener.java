/*
 * Returns the owner's consume flag for each touch. True swallows the event, and the flag is read
 * anew on every touch.
 */
package app.novel.pay;

import android.view.MotionEvent;
import android.view.View;

public class TouchConsumeListener implements View.OnTouchListener {
    public final TouchOwner owner;

    public TouchConsumeListener(TouchOwner owner) {
        this.owner = owner;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return this.owner.consume;
    }
}
