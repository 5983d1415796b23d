package app.reader.menu3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * AnimationHolder wraps an Android {@link Animation} object together with its
 * {@link View} target; all accessors are synchronized.
 */
public class AnimationHolder {

    /** Animation object that will be played on the bound view. */
    public Animation animation;

    /** The View the animation will be applied to. */
    public View view;

    /**
     * The arguments are accepted but not stored.
     */
    public AnimationHolder(Context context, ViewGroup parent) {
    }

    /**
     * Starts the animation through {@link #startAnimation()}.
     * */
    public synchronized void restart() {
        // Resets the animation first so the hasStarted check lets an animation that already ran
        // play again.
        if (animation != null) {
            animation.reset();
        }
        startAnimation();
    }

    /**
     * Detaches the current view from the animation holder.
     * */
    public synchronized void detach() {
        // After detach, startAnimation does nothing until a view is set again.
        view = null;
    }

    /**
     * Starts the animation if the view is valid and the animation has not
     * already started.
     */
    public synchronized void startAnimation() {
        // hasStarted stays true after a run until the Animation is reset, so each run plays at
        // most once here.
        if (view != null && animation != null && !animation.hasStarted()) {
            view.startAnimation(animation);
        }
    }
}
