/*
 * Posted by NovelAdManager.scheduleHide 3000 ms after the ad show is reported; it reads the static
 * button fields at run time, so it acts on the buttons stored by the latest showAd and skips any
 * that are null.
 */
package novel.ad;

/** 广告展示后延时更新详情按钮和下载按钮 */
public final class HideAdRunnable implements Runnable {
    @Override
    public void run() {
        if (NovelAdManager.detailBtnView != null) {
            NovelAdManager.detailBtnView.n();
        }

        if (NovelAdManager.downloadBtnView != null) {
            NovelAdManager.downloadBtnView.m();
        }
    }
}
