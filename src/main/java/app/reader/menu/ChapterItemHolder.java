/*
 * View holder kept in each chapter row's tag by ChapterListAdapter2.
 */
package app.reader.menu;

import android.widget.TextView;

/**
 * 存储列表项元素：标题和后缀文字
 * */
public class ChapterItemHolder {
    public TextView postfixView; // 后缀文字
    public TextView titleView; // 标题
}
