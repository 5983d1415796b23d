package novel.reader.sdk.core.controller;

import android.widget.Toast;

import app.reader.bridge.NovelMessageSender;
import app.reader.catalog.ChapterCatalogs;
import app.reader.menu2.ReaderUtility;
import novel.reader.ReaderApplication;
import org.geometerplus.android.fbreader.FBReader;
import reader.holder.ReaderHolder;

/** Static entry to the open reader core's controls. */
public class ReaderController {
    private static ReaderController current;

    /** The chapter being read (and listened to). */
    public int chapterIndex;
    /** The position in the chapter: the size of the text before it. */
    public String textBefore;
    /** The catalog of the open book; null before it is loaded. */
    public ChapterCatalogs chapterCatalogs;
    /** The reader has settled after opening (its first page is laid out). */
    public boolean settled;

    public static void setSettled(ReaderController controller, boolean settled) {
        controller.settled = settled;
    }

    /** The controller of the open reader. */
    public static synchronized ReaderController current() {
        if (current == null) {
            current = new ReaderController();
        }
        return current;
    }

    public String getTextBefore() {
        return textBefore;
    }

    /** Loads the book again: the reader drops its pages and draws them afresh. */
    public void reloadBook() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader != null) {
            // In the scroll mode its rows load again (a failed row's chapter is fetched anew).
            if (reader.I0() != null && reader.I0().shiftViewController != null) {
                reader.I0().shiftViewController.adapter.reload();
            }
            reader.La();
            reader.Ha();
        }
    }

    /** Opens the chapter with the given id from its start: it becomes the stored position and the book loads again there. */
    public void openChapter(String chapterId) {
        reader.catalog.Catalog catalog = ReaderUtility.getCatalog();
        if (catalog == null || chapterId == null) {
            return;
        }
        for (int i = 0; i < catalog.chapters.size(); i++) {
            if (chapterId.equals(catalog.chapters.get(i).cid)) {
                chapterIndex = i;
                textBefore = null;
                if (chapterCatalogs != null) {
                    chapterCatalogs.storePosition(i, null);
                }
                reloadBook();
                return;
            }
        }
    }

    /** Loads the chapter again: the reader draws its pages afresh (reloadBook). */
    public void reloadChapter(String chapterId) {
        reloadBook();
    }

    /** The page text could not be read from storage: the user is told. */
    public void onStorageError(Object error) {
        ReaderUtility.showToast(ReaderUtility.getString("sdcardError"));
    }

    /** Shows the pages again: reload draws them afresh (reloadBook), else the page is only repainted. */
    public void refresh(boolean reload) {
        FBReader reader = ReaderUtility.getFBReader();
        if (reload) {
            reloadBook();
        } else if (reader != null) {
            reader.Ha();
        }
    }

    /** The word being read aloud is on the page shown: the shown page is of the chapter being read. */
    public boolean isWordInPage() {
        chapter.ChapterInfo shown = ReaderUtility.getCurrentChapter();
        return shown != null && shown.chapterIndex == chapterIndex;
    }
    public boolean isWordInPageForJump() { return isWordInPage(); }
    /** The catalog entry of the chapter being read, or null. */
    private model.CatalogItem currentItem() {
        reader.catalog.Catalog catalog = ReaderUtility.getCatalog();
        return catalog == null ? null : catalog.getChapter(chapterIndex);
    }
    public String getChapterCid() { model.CatalogItem item = currentItem(); return item == null ? null : item.cid; }
    public String getChapterName() { model.CatalogItem item = currentItem(); return item == null ? null : item.title; }
    /** The reader holds the text of the chapter at index value (loaded, or loaded ahead). */
    public boolean hasNextData(String value) {
        FBReader reader = ReaderUtility.getFBReader();
        try {
            return reader != null && reader.hasChapterText(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** refresh(false): the page is repainted. */
    public void refresh() { refresh(false); }

    /** Auto-buy of the chapter is on (the preload thread turns it on when nothing else is queued). */
    public boolean active;
    public void setActive(boolean active) { this.active = active; }
    public int getChapterId() { return chapterIndex; }

    /** Shows a message from the listening session to the user. */
    public void playMessage(String message) {
        ReaderApplication reader = (ReaderApplication) ReaderHolder.current;
        if (reader != null && message != null) {
            Toast.makeText(reader.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Tells the host whether a chapter follows and one precedes the given chapter. */
    public void checkFirstLast(int index) {
        reader.catalog.Catalog catalog = ReaderUtility.getCatalog();
        int count = chapterCatalogs != null ? chapterCatalogs.chapterCount : catalog != null ? catalog.chapters.size() : 0;
        NovelMessageSender.getInstance().sendIsNextEnabled(index + 1 < count);
        NovelMessageSender.getInstance().sendIsPreviousEnabled(index > 0);
    }

    /** Sets day (0) or night (1) mode; -1 switches to the other one. */
    public static void setDayNightMode(int mode) {
        if (!(ReaderHolder.current instanceof ReaderApplication)) {
            return;
        }
        ReaderApplication reader = (ReaderApplication) ReaderHolder.current;
        app.reader.menu2.MenuController menu = ReaderUtility.getMenuController();
        if (mode == -1 && menu != null) {
            // The menu's day/night switch: the menu controller flips it and keeps the first click.
            menu.toggleDayNight();
            return;
        }
        boolean night = mode == -1 ? !reader.isNightMode() : mode == 1;
        if (night) {
            reader.switchToNightMode();
        } else {
            reader.switchToDayMode();
        }
    }
}
