/*
 * Feeds an ExpandableListView with chapter groups and their chapters, drawing each row as a plain
 * TextView. The chapter whose title equals currentTitle is drawn red, and all other chapters dark
 * gray. The constructor binds the adapter to the list and installs group and child click listeners
 * that hold this adapter. reload swaps the data, while setCurrentTitle changes only the highlight.
 * The static helpers read or set an adapter's fields for code that holds an instance.
 */
package sdk.novel.core.reader.menu.catalog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.reader.menu.ChildClickListener;
import app.reader.menu.GroupClickListener;
import catalog.ChapterChild;
import catalog.ChapterGroup;

/** The lite reader's grouped catalog: groups of chapters in an ExpandableListView, the selected row marked. */
public class ChapterGroupAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final ExpandableListView listView;
    /**
     * Starts as an empty list so the counts the list asks for during setAdapter in the constructor
     * are 0, not a NullPointerException.
     */
    public List<ChapterGroup> sourceList = new ArrayList<>();
    public ChapterListener listener;
    public int selectedGroup = -1;
    public int selectedChild = -1;
    /**
     * getChildView compares it with equals against each chapter's title; while it is null no
     * chapter is highlighted.
     */
    public String currentTitle;

    public ChapterGroupAdapter(Context context, ExpandableListView listView, ChapterListener listener) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;
        // setAdapter makes the list query this adapter at once, which is why sourceList is
        // initialised before the constructor runs.
        listView.setAdapter(this);
        listView.setOnGroupClickListener(new GroupClickListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));
    }

    /** Shows the given groups; a non-null title becomes the current chapter's title. */
    public void reload(List<ChapterGroup> groups, String title) {
        // A null list becomes an empty one, so every count and getter keeps working. A non-null
        // list is kept as given, so the caller's later changes to it show after the next notify.
        sourceList = groups == null ? new ArrayList<>() : groups;
        // A null title keeps the previous highlight, so reload(groups, null) regroups without
        // losing the red chapter.
        if (title != null) {
            currentTitle = title;
        }
        notifyDataSetChanged();
    }

    public static void setSelectedGroup(ChapterGroupAdapter adapter, int group) {
        adapter.selectedGroup = group;
    }

    public static void setSelectedChild(ChapterGroupAdapter adapter, int child) {
        adapter.selectedChild = child;
    }

    public static ChapterListener getListener(ChapterGroupAdapter adapter) {
        return adapter.listener;
    }

    /** The chapter's index in the book (not its position in the group). */
    public static int getChildIndex(ChapterGroupAdapter adapter, ChapterChild child) {
        return child.index;
    }

    public static int getChildCount(ChapterGroupAdapter adapter, int group) {
        return adapter.getChildrenCount(group);
    }

    public static void setCurrentTitle(ChapterGroupAdapter adapter, String title) {
        // Without notifyDataSetChanged the rows already on screen would keep their old colors
        // until they are rebound.
        adapter.currentTitle = title;
        adapter.notifyDataSetChanged();
    }

    /** A tap on a group header opens it, or closes it when open. */
    public static void notifyGroupClicked(ChapterGroupAdapter adapter, ExpandableListView list, View view, int group, long id) {
        if (list.isGroupExpanded(group)) {
            list.collapseGroup(group);
        } else {
            list.expandGroup(group);
        }
    }

    public static ExpandableListView getListView(ChapterGroupAdapter adapter) {
        return adapter.listView;
    }

    public static List<ChapterGroup> getSourceList(ChapterGroupAdapter adapter) {
        return adapter.sourceList;
    }

    @Override
    public int getGroupCount() {
        return sourceList.size();
    }

    @Override
    public int getChildrenCount(int group) {
        ChapterGroup g = getGroup(group);
        // An out-of-range group or a group with null children counts as 0 chapters.
        return g == null || g.children == null ? 0 : g.children.size();
    }

    @Override
    public ChapterGroup getGroup(int group) {
        // An out-of-range position gives null instead of throwing, and the view and count methods
        // handle that null.
        return group >= 0 && group < sourceList.size() ? sourceList.get(group) : null;
    }

    @Override
    public ChapterChild getChild(int group, int child) {
        ChapterGroup g = getGroup(group);
        return g == null || child < 0 || child >= g.children.size() ? null : g.children.get(child);
    }

    @Override
    public long getGroupId(int group) {
        // Ids are only positions, so hasStableIds returns false; after a reload the same id can
        // name a different group or chapter.
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        // Reuses the recycled view when it is a TextView, and otherwise creates one in the
        // adapter's context.
        TextView text = view instanceof TextView ? (TextView) view : new TextView(context);
        ChapterGroup g = getGroup(group);
        text.setText(g == null ? "" : g.title);
        return text;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        TextView text = view instanceof TextView ? (TextView) view : new TextView(context);
        ChapterChild c = getChild(group, child);
        text.setText(c == null ? "" : c.title);
        // For example, with currentTitle "Chapter 3" the row titled "Chapter 3" is red. A null or
        // different title is dark gray. The color is set on every bind, so a recycled red row
        // never stays red.
        boolean current = c != null && c.title != null && c.title.equals(currentTitle);
        text.setTextColor(current ? Color.RED : Color.DKGRAY);
        return text;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        // Returning true lets taps on chapter rows reach the ChildClickListener installed in the
        // constructor.
        return true;
    }
}
