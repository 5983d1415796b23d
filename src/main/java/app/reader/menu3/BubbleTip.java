/*
 * Shows a tip bubble with text or an icon next to an anchor view, placed inside the window's
 * content container, with optional full-screen click masks, a fade-and-slide entry animation and a
 * dismiss timer. The static setters fill the fields first. setAnchor also finds the container.
 * show() then inflates the layout once, adds the masks and the still-invisible bubble to the
 * container, and posts a BubbleShowRunnable on the anchor to finish the work later.
 * computePosition needs measured views and a pointerView set through setPointerView. dismiss()
 * undoes show() only after setShowing(true) has been called, then clears every view reference.
 */
package app.reader.menu3;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.ArrowView;
import com.example.novelaarmerge.R;

import novel.reader.sdk.core.controller.BubbleListener;
import common.CommonUtils;

public class BubbleTip implements View.OnClickListener {
    // Bubble placement relative to the anchor view
    private static final int POSITION_ABOVE = 1;
    private static final int POSITION_BELOW = 2;

    public View anchor;
    public String text;
    /**
     * When non-null, the icon replaces the text in show().
     */
    public Drawable icon = null;
    public BubbleListener listener;
    /**
     * Timeout for the DismissTimer; setTimeoutMillis replaces zero or negative values with the
     * same 7000 default.
     */
    public int timeoutMillis = 7000;
    public DismissTimer timeoutHandler;
    /**
     * Gap between anchor and bubble in dp, converted to pixels in computePosition.
     */
    public float translation = 2;
    public ViewGroup container;
    public View bubbleView;
    public TextView textView;
    public ImageView imageView;
    public View arrowUp;
    public View arrowDown;
    public View topMask;
    public boolean topMaskShown;
    public View bottomMask;
    public boolean bottomMaskShown;
    public View pointerView;
    public int bgColor = 0xcc000000;
    public int textColor = 0xffffFFFF;
    public boolean interactive = false;
    public boolean dismissible;
    /**
     * Starts as 1, the same value as POSITION_ABOVE.
     */
    public int position = 1;
    /**
     * Never set by show(); only setShowing changes it, and both canShow() and dismiss() depend on
     * it.
     */
    public boolean showing;
    public ObjectAnimator animator;

    public BubbleTip(BubbleShowRunnable runnable) {
    }

    public static void setPosition(BubbleTip bubbleTip, int position) {
        bubbleTip.position = position;
    }

    public static void setTranslation(BubbleTip bubbleTip, float translation) {
        bubbleTip.translation = translation;
    }

    public static void setIcon(BubbleTip bubbleTip, Drawable icon) {
        bubbleTip.icon = icon;
    }

    /**
     * The container is the root view's android.R.id.content, so the bubble is laid out in the
     * coordinates of the activity content area. A null anchor leaves any earlier container in
     * place.
     */
    public static void setAnchor(BubbleTip bubbleTip, View anchor) {
        bubbleTip.anchor = anchor;
        if (anchor != null) {
            bubbleTip.container = anchor.getRootView().findViewById(android.R.id.content);
        }
    }

    /**
     * A running animation is cancelled first so that two animators never drive the same view. The
     * new one fades alpha from 0 to 1 and moves translationY from `from` to `to` over 300 ms.
     */
    public static void animateIn(BubbleTip bubbleTip, View toAnimate, float from, float to) {
        if (bubbleTip.animator != null && bubbleTip.animator.isRunning()) {
            bubbleTip.animator.cancel();
        }
        bubbleTip.animator = ObjectAnimator.ofPropertyValuesHolder(toAnimate,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("translationY", from, to));
        bubbleTip.animator.setDuration(300);
        bubbleTip.animator.start();
    }

    public static void setText(BubbleTip bubbleTip, String text) {
        bubbleTip.text = text;
    }

    public static void setListener(BubbleTip bubbleTip, BubbleListener listener) {
        bubbleTip.listener = listener;
    }

    public static void setTextColor(BubbleTip bubbleTip, int color) {
        bubbleTip.textColor = color;
    }

    public static void setInteractive(BubbleTip bubbleTip, boolean interactive) {
        bubbleTip.interactive = interactive;
    }

    public static void setBgColor(BubbleTip bubbleTip, int color) {
        bubbleTip.bgColor = color;
    }

    public static void setDismissible(BubbleTip bubbleTip, boolean dismissible) {
        bubbleTip.dismissible = dismissible;
    }

    public static void setTimeoutMillis(BubbleTip bubbleTip, int timeoutMillis) {
        bubbleTip.timeoutMillis = (timeoutMillis > 0) ? timeoutMillis : 7000;
    }

    /**
     * Does nothing unless the tip is showing and still has a container and bubble. After it runs,
     * anchor and text are null, so show() stays a no-op until setAnchor and setText are called
     * again.
     */
    public void dismiss() {
        if (showing && container != null && bubbleView != null) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // The masks are removed only if they were flagged as shown, matching how show() added
            // them.
            if (isTopMaskShown(this) && getTopMask(this) != null) {
                container.removeView(topMask);
            }
            if (isBottomMaskShown(this) && getBottomMask(this) != null) {
                container.removeView(bottomMask);
            }
            container.removeView(bubbleView);
            showing = false;
            if (timeoutHandler != null) {
                // Drops pending timer messages with what 0, so a dismiss that was already queued
                // cannot fire after this manual one.
                timeoutHandler.removeMessages(0);
            }
            if (listener != null) {
                listener.onDismiss();
            }
            container = null;
            bubbleView = null;
            pointerView = null;
            textView = null;
            imageView = null;
            anchor = null;
            listener = null;
            timeoutHandler = null;
            arrowUp = null;
            arrowDown = null;
            topMask = null;
            bottomMask = null;
            animator = null;
            text = null;
        }
    }

    /**
     * Returns the bubble's top-left corner in container pixels. As a side effect it moves
     * pointerView so the arrow points at the anchor's centre. Any position other than 1 or 2
     * leaves the y value at 0.
     */
    public final int[] computePosition(int whichPosition) {
        int[] anchorPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        int[] containerPos = new int[2];
        container.getLocationOnScreen(containerPos);
        int[] mid = new int[2];
        // mid[0] is the anchor's horizontal centre relative to the container. For example, anchor
        // x 100, container x 0 and width 80 give 140.
        mid[0] = anchorPos[0] - containerPos[0] + anchor.getMeasuredWidth() / 2;
        if (whichPosition == POSITION_ABOVE) {
            // Above: the reference y is the anchor's top minus the dp gap, and the bubble's height
            // is subtracted later.
            mid[1] = (anchorPos[1] - containerPos[1])
                    - CommonUtils.dpToPx(anchor.getContext(), translation);
        } else if (whichPosition == POSITION_BELOW) {
            mid[1] = (anchorPos[1] - containerPos[1])
                    + anchor.getMeasuredHeight()
                    + CommonUtils.dpToPx(anchor.getContext(), translation);
        }
        int[] absoluteX = new int[2];
        int bubbleWidth = bubbleView.getMeasuredWidth();
        int containerWidth = container.getMeasuredWidth();
        // If half the bubble does not fit left of the centre, the bubble is pinned 15 dp from the
        // left edge. If it does not fit on the right, it is pinned 15 dp from the right edge.
        // Otherwise it is centred. With width 200, mid 140 and container 1080, it is centred at x
        // = 40.
        if (bubbleWidth / 2 >= mid[0]) {
            absoluteX[0] = CommonUtils.dpToPx(container.getContext(), 15);
        } else if (bubbleWidth / 2 >= containerWidth - mid[0]) {
            absoluteX[0] = containerWidth - bubbleWidth - CommonUtils.dpToPx(container.getContext(), 15);
        } else {
            absoluteX[0] = mid[0] - bubbleView.getMeasuredWidth() / 2;
        }
        if (whichPosition == POSITION_ABOVE) {
            absoluteX[1] = mid[1] - bubbleView.getMeasuredHeight();
        } else if (whichPosition == POSITION_BELOW) {
            absoluteX[1] = mid[1];
        }
        // Uses half the width of the wider arrow so that either arrow's tip lines up with the
        // anchor centre.
        int arrowWidthMax = Math.max(arrowDown.getMeasuredWidth() / 2, arrowUp.getMeasuredWidth() / 2);
        int arrowGr = mid[0] - absoluteX[0];
        // The arrow offset is measured inside the bubble: in the example, 140 − 40 = 100, minus
        // half the arrow width.
        pointerView.setX(arrowGr - arrowWidthMax);
        return absoluteX;
    }

    public void show() {
        // Needs text or an icon, plus an anchor and container. Without these it returns silently
        // and onShow is not called.
        if ((!TextUtils.isEmpty(text) || icon != null) && anchor != null && container != null) {
            if (canShow()) {
                inflateView();
                if (isTopMaskShown(this) && getTopMask(this) != null) {
                    // Each view is detached from any old parent first, since addView throws if the
                    // child already has one.
                    detachFromParent(topMask);
                    container.addView(topMask);
                }
                if (isBottomMaskShown(this) && getBottomMask(this) != null) {
                    detachFromParent(bottomMask);
                    container.addView(bottomMask);
                }
                detachFromParent(bubbleView);
                container.addView(bubbleView);
                // INVISIBLE rather than GONE, so the bubble is measured and laid out for
                // computePosition but not drawn before it is placed.
                bubbleView.setVisibility(View.INVISIBLE);
                textView.setText(text);
                textView.setTextColor(textColor);
                if (icon != null) {
                    textView.setVisibility(View.GONE);
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(icon);
                    }
                }
                // Posting lets the layout pass that follows addView run first, so measured sizes
                // are ready when the runnable uses them. onShow below fires before the runnable
                // runs.
                anchor.post(new BubbleShowRunnable(this));
                if (listener != null) {
                    listener.onShow();
                }
            }
        }
    }

    public static View getAnchor(BubbleTip bubbleTip) {
        return bubbleTip.anchor;
    }

    public static int getTimeoutMillis(BubbleTip bubbleTip) {
        return bubbleTip.timeoutMillis;
    }

    public static DismissTimer getTimeoutHandler(BubbleTip bubbleTip) {
        return bubbleTip.timeoutHandler;
    }

    public static ViewGroup getContainer(BubbleTip bubbleTip) {
        return bubbleTip.container;
    }

    public static boolean isTopMaskShown(BubbleTip bubbleTip) {
        return bubbleTip.topMaskShown;
    }

    public static View getTopMask(BubbleTip bubbleTip) {
        return bubbleTip.topMask;
    }

    public static boolean isBottomMaskShown(BubbleTip bubbleTip) {
        return bubbleTip.bottomMaskShown;
    }

    public static View getBottomMask(BubbleTip bubbleTip) {
        return bubbleTip.bottomMask;
    }

    public static View getPointerView(BubbleTip bubbleTip) {
        return bubbleTip.pointerView;
    }

    public static View getArrowDown(BubbleTip bubbleTip) {
        return bubbleTip.arrowDown;
    }

    public static View getArrowUp(BubbleTip bubbleTip) {
        return bubbleTip.arrowUp;
    }

    public static int getPosition(BubbleTip bubbleTip) {
        return bubbleTip.position;
    }

    public static boolean setShowing(BubbleTip bubbleTip, boolean showing) {
        bubbleTip.showing = showing;
        return showing;
    }

    public static int[] computePositionFor(BubbleTip bubbleTip, int whichPosition) {
        return bubbleTip.computePosition(whichPosition);
    }

    public static View getBubbleView(BubbleTip bubbleTip) {
        return bubbleTip.bubbleView;
    }

    public static View setPointerView(BubbleTip bubbleTip, View pointerView) {
        bubbleTip.pointerView = pointerView;
        return pointerView;
    }

    public static BubbleTipBuilder builder() {
        return new BubbleTipBuilder(null);
    }

    public static boolean isInteractive(BubbleTip bubbleTip) {
        return bubbleTip.interactive;
    }

    public static boolean isDismissible(BubbleTip bubbleTip) {
        return bubbleTip.dismissible;
    }

    public static float getTranslation(BubbleTip bubbleTip) {
        return bubbleTip.translation;
    }

    public final void detachFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The bubble and both masks share this listener. A tap on a mask therefore also reports
     * onBubbleClick, and then the tip is dismissed.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onBubbleClick();
        }
        dismiss();
    }

    /**
     * Inflates only while bubbleView is null. Because dismiss() clears it, every show after a
     * dismiss inflates a new view. The colours are applied here, so colour setters called after
     * inflation have no effect until then.
     */
    public final void inflateView() {
        if (bubbleView == null) {
            bubbleView = LayoutInflater.from(anchor.getContext())
                    .inflate(R.layout.bubble_tip, container, false);
            textView = bubbleView.findViewById(R.id.bubble_text);
            imageView = bubbleView.findViewById(R.id.bubble_image_view);
            arrowUp = bubbleView.findViewById(R.id.bubble_arrow_up);
            arrowDown = bubbleView.findViewById(R.id.bubble_arrow_down);
            bubbleView.setOnClickListener(this);
            if (textView.getBackground() instanceof GradientDrawable) {
                GradientDrawable bg = (GradientDrawable) textView.getBackground();
                bg.setColor(bgColor);
            }
            if (arrowUp instanceof ArrowView) {
                ((ArrowView) arrowUp).setArrowViewColor(bgColor);
            }
            if (arrowDown instanceof ArrowView) {
                ((ArrowView) arrowDown).setArrowViewColor(bgColor);
            }
            // A new timer is made with every inflation, so dismiss() can null it without affecting
            // later shows.
            timeoutHandler = new DismissTimer(this);

            topMask = new View(anchor.getContext());
            // The top mask fills the container so that a tap anywhere reaches onClick. The bottom
            // mask gets no layout params here.
            topMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            topMask.setOnClickListener(this);

            bottomMask = new View(anchor.getContext());
            bottomMask.setOnClickListener(this);
        }
    }

    public boolean canShow() {
        if (!showing) {
            return true;
        }
        return false;
    }
}
