/*
 * Reads the measured height of the owner's list view when run, records it as the settings
 * listHeight, and hands it with the stored delta to the owner's touch-release handling.
 */
package app.reader.view;

import app.reader.scroll.FlipListView;

public class MeasureHeightRunnable implements Runnable {
   public final FlipListView view;
   public final float delta;

   public MeasureHeightRunnable(FlipListView view, float delta) {
      this.view = view;
      this.delta = delta;
   }

   @Override
   public void run() {
      // The height is read once and reused for both steps, so the stored value and the release
      // handling agree.
      int height = ShiftPageViewController.getListView(this.view.owner).getMeasuredHeight();
      ShiftPageViewController.getSettings(this.view.owner).listHeight = height;
      ShiftPageViewController.onTouchRelease(this.view.owner, this.delta, height);
   }
}
