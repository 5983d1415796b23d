package app.reader.menu3;

import java.util.List;

import app.reader.menu2.MenuController;
import reader.resource.ResourceEntry;
import reader.source.ChapterLoadRunnable;

/** Result of the change-source load: keeps the sources and shows them, or shows the failed state, on the UI thread. */
public class SourceLoadCallback implements ChapterLoadRunnable.Callback {
    public final MenuController controller;

    public SourceLoadCallback(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<ResourceEntry> sources) {
        controller.chapterSources = sources;
        if (controller.fbReader != null) {
            controller.fbReader.n().runOnUiThread(new SourceUnchangedTask(controller));
        }
    }

    @Override
    public void onFailed() {
        if (controller.fbReader != null) {
            controller.fbReader.n().runOnUiThread(new ReaderRefreshTask(controller));
        }
    }
}
