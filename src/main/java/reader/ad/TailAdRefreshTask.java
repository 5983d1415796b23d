/*
 * Runnable that re-renders its TallaTraAd controller's tail ad bitmap through renderAdBitmap.
 */
package reader.ad;

/**
 * 重新渲染章节尾部广告视图的任务。
 */
public class TailAdRefreshTask implements Runnable {
    public final TallaTraAd controller;

    public TailAdRefreshTask(TallaTraAd instance) {
        this.controller = instance;
    }

    @Override
    public void run() {
        this.controller.renderAdBitmap();
    }
}
