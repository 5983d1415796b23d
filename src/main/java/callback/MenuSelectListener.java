package callback;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/** The lite reader's catalog menu listener: told the index of the chapter chosen. */
public interface MenuSelectListener extends NADefaultMenuView.ChapterClickListener {
    void onItemSelected(int index);
}
