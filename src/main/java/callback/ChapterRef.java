package callback;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/** Gives the catalog menu the id of the chapter being read. */
public class ChapterRef implements NADefaultMenuView.ChapterProvider {
    public String chapterId;

    public ChapterRef(String chapterId) {
        this.chapterId = chapterId;
    }
}
