/*
 * Reads AdOwner's static detail and download button fields only when it runs, and calls n() and
 * m() on whichever of them are non-null.
 */
package novel.ad;

/** 广告展示后延时更新详情按钮和下载按钮 */
public final class HideAdOwnerRunnable implements Runnable {
    @Override
    public void run() {
        if (AdOwner.detailBtnView != null) {
            AdOwner.detailBtnView.n();
        }

        if (AdOwner.downloadBtnView != null) {
            AdOwner.downloadBtnView.m();
        }
    }
}
