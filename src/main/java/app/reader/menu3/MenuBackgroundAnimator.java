/*
 * Update listener that sets a BMenuView's background color from the animator's current fraction.
 */
package app.reader.menu3;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.baidu.searchbox.reader.view.BMenuView;
import com.example.novelaarmerge.R;

/**
 * 菜单背景颜色动画。按动画进度通过 ArgbEvaluator 在透明与半透明黑色（a6000000）之间插值，
 * 设置为 {@link BMenuView} 的背景色。
 */
public class MenuBackgroundAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final BMenuView parent;

    public MenuBackgroundAnimator(BMenuView parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int end = parent.getResources().getColor(R.color.a6000000);
        int start = 0;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Start value 0 is fully transparent, so fraction 0 gives transparent and fraction 1 gives
        // the resource color; values in between are blended per ARGB channel. The color and the
        // evaluator are created again on every frame.
        int value = (int) (evaluator.evaluate(animation.getAnimatedFraction(), start, end));
        parent.setBackgroundColor(value);
    }

}
