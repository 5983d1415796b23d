/*
 * Contract for list adapters that mix FeedAdBean entries into ViewHolderBaseBookItem holders:
 * implementers receive a Context and EventCallback, answer isFeed per index, and create and bind
 * holders by view type.
 */
package com.ralrevo.book.interfaces;

import android.content.Context;
import android.view.ViewGroup;

import com.ralrevo.book.bean.FeedAdBean;
import com.ralrevo.book.module.bookshelf.viewholder.ViewHolderBaseBookItem;

public interface FeedAdapter {
    void setContext(Context context);
    void setEventCallback(EventCallback eventCallback);
    boolean isFeed(int index);
    int getItemType(FeedAdBean feedAdBean);
    ViewHolderBaseBookItem createHolder(int viewType, ViewGroup parent);
    void onBindViewHolder(int position, ViewHolderBaseBookItem holder, FeedAdBean feedAdBean);

    interface EventCallback {
        void closeAd();
    }
}
