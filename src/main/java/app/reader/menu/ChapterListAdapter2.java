/*
 * List adapter that shows chapter titles held as plain strings, one row per entry. getView reuses
 * rows through a ChapterItemHolder stored in the view tag. A title carrying the "##已下架##" marker
 * is shown without the marker and with an "已下架" suffix. reverseChapters flips the list in place
 * and refreshes the list view.
 */
package app.reader.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.Collections;
import java.util.List;

public class ChapterListAdapter2 extends BaseAdapter {
    public List<String> chapters;
    public Context context;

    public ChapterListAdapter2(Context context, List<String> list) {
        this.context = context;
        this.chapters = list;
        // 颜色值
        int color = context.getResources().getColor(R.color.ff666666);
        int color1 = context.getResources().getColor(R.color.ff333333);
        int color2 = context.getResources().getColor(R.color.ff999999);
    }

    public void reverseChapters() {
        // Reverses the same list object that was passed to the constructor, so the caller's list
        // changes too.
        Collections.reverse(this.chapters);
        notifyDataSetChanged();

    }

    public int getCount() {
        List<String> list = this.chapters;
        if (list == null) {
            return 0;
        }

        return list.size();
    }

    public Object getItem(int i) {
        List<String> list = this.chapters;
        // Returns null for positions past the end rather than throwing.
        return list != null && list.size() > i ? this.chapters.get(i) : null;
    }

    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0L;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        View inflate;
        ChapterItemHolder holder;
        // 布局容器
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        if (view == null) {
            inflate = layoutInflater.inflate(R.layout.na_novel_chapter_list_item, viewGroup, false);
            holder = new ChapterItemHolder();

            holder.titleView = (TextView) inflate.findViewById(R.id.na_novel_chapter_list_item_text);
            holder.postfixView = (TextView) inflate.findViewById(R.id.na_novel_chapter_list_item_text_postfix);

            inflate.setTag(holder);
        } else {
            inflate = view;
            // A recycled row already carries the holder set when it was inflated, so findViewById
            // is not repeated.
            holder = (ChapterItemHolder) view.getTag();
        }
        String str = this.chapters.get(position);
        boolean offShelf = false;
        // Example: "第5章##已下架##" shows the title "第5章" with the suffix "已下架". Other titles get an
        // empty suffix, so a recycled row does not keep an old one.
        if (!TextUtils.isEmpty(str) && str.contains("##已下架##")) {
            str = str.replace("##已下架##", "");
            offShelf = true;
        }
        holder.postfixView.setText(offShelf ? "已下架" : "");
        holder.titleView.setText(str);
        return inflate;
    }
}
