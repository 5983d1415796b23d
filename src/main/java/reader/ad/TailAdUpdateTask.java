/*
 * Runnable that calls renderAdBitmap on its TallaTraAd controller, with the same effect as
 * TailAdRefreshTask.
 */
package reader.ad;

/**
 * 重新渲染章节尾部广告 Bitmap 的任务。
 */
public class TailAdUpdateTask implements Runnable {
    public final TallaTraAd controller;

    public TailAdUpdateTask(TallaTraAd instance) {
        this.controller = instance;
    }

    @Override
    public void run() {
        this.controller.renderAdBitmap();
    }
}
