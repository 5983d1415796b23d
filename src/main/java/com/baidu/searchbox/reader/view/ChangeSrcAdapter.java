package com.baidu.searchbox.reader.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** List adapter of the change-source menu: one row per source site of the current chapter. */
public class ChangeSrcAdapter extends BaseAdapter {

    /** A source site: the label shown and the key that picks it. */
    public static class SourceItem {
        public String label;
        public String key;
    }

    public final List<SourceItem> items = new ArrayList<>();

    public void setItems(List<SourceItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SourceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setText(items.get(position).label);
        return row;
    }
}
