package paylogic;

import app.novel.reader.buypay.NovelPayManager;
import novel.ad.convert.ResultCallback;
import novel.buy.model.ChapterPayInfo;
import settings.SettingsStore;

/**
 * The answer of a chapter's pay preview: its price is kept for later buys of the chapter.
 */
public class PreviewListener implements ResultCallback {
    public final NovelPayManager manager;

    public PreviewListener(NovelPayManager manager) {
        this.manager = manager;
        manager.payType = 2;
    }

    @Override
    public void onSuccess(Object result) {
        ChapterPayInfo info = (ChapterPayInfo) result;
        if (info != null) {
            SettingsStore.getInstance().putChapterInfoValue(manager.chapterId, String.valueOf(info.chargeBeans));
        }
    }

    @Override
    public void onFailure() {
        if (manager.callback != null) {
            manager.callback.onStatus(2);
        }
    }
}
