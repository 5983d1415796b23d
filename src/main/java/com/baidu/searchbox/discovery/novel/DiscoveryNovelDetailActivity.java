/*
 * Shows a book's detail page. The name passed in shows at once, then two novel API requests
 * ("detail" and "catalog") fill in the book's fields and the chapter list. A banner ad task posts
 * its result back through the handler. The chapter menu is a full-screen overlay added to the root
 * view and slid in and out by translate animations, whose listeners work with menuShowing and the
 * dimmed background; back closes the menu before finishing. Requests go through NovelApiRequest,
 * whose answer is the first item of the response, and answers are dropped once the activity is
 * finishing.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.novel.ads.NovelUtility;
import app.novel.ui.ChapterItemClickListener;
import app.novel.ui.DetailBackClickListener;
import app.novel.ui.DetailHideAnimationListener;
import app.novel.ui.DetailSendMessageTask;
import app.novel.ui.DetailShowAnimationListener;
import app.novel.shelf.StatsLogger;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import sdk.novel.core.reader.BannerAdRenderer;
import app.reader.AdManager;
import model.CatalogItem;
import model.ShelfData;
import novelsdk.core.lib.reader.ConnectionState;
import app.novel.util.NovelUtils;

/**
 * The SDK's book detail: the book's name, author, state and summary from the novel API ("detail"),
 * its chapter menu (the catalog, newest first) sliding in from the right, and its comments.
 */
public class DiscoveryNovelDetailActivity extends Activity {
    /**
     * Holds the book's gid, id and name, used by the read button and filled in further by the
     * detail answer.
     */
    public final ConnectionState bookInfo = new ConnectionState();
    public ChapterMenu chapterMenu;
    public ChapterAdapter chapterAdapter;
    public Animation closeAnimation;
    /**
     * Only showChapterMenu sets it here; setMenuShowing lets other classes change it, and back and
     * hideChapterMenu both depend on it.
     */
    public boolean menuShowing;
    /** Takes the banner ad's result (what 3, from DetailSendMessageTask). */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Results arriving after the activity starts finishing are ignored, so no view is
            // added to a closing screen.
            if (msg.what == 3 && !isFinishing()) showBanner((app.novel.util.AdResult) msg.obj);
        }
    };

    /** Opens the detail of book gid (name: shown until the server's detail comes). */
    public static void launch(Context context, String gid, String name) {
        Intent intent = new Intent(context, DiscoveryNovelDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("name", name);
        NovelUtils.startIntentSafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_discovery_detail);
        bookInfo.gid = getIntent().getStringExtra("gid");
        // The book id is taken to be the gid itself.
        bookInfo.bookId = bookInfo.gid;
        bookInfo.novelName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.novel_detail_name)).setText(bookInfo.novelName);
        findViewById(R.id.novel_detail_back).setOnClickListener(new DetailBackClickListener(this));
        findViewById(R.id.novel_detail_catalog).setOnClickListener(v -> showChapterMenu());
        findViewById(R.id.novel_detail_comment).setOnClickListener(v ->
                AdManager.getInstance().openComments(this, bookInfo.gid));
        findViewById(R.id.novel_detail_read).setOnClickListener(v ->
                AdManager.getInstance().openChapter(this, bookInfo, false));

        chapterAdapter = new ChapterAdapter();
        chapterMenu = new ChapterMenu(this);
        chapterMenu.listView.setAdapter(chapterAdapter);
        chapterMenu.listView.setOnItemClickListener(new ChapterItemClickListener(this));
        chapterMenu.closeBg.setOnClickListener(v -> hideChapterMenu());
        // The menu is added to the root hidden, laid over the page's content.
        chapterMenu.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.novel_detail_root)).addView(chapterMenu);
        // The close animation is built once and reused; it slides the menu from its place to one
        // full width to the right.
        closeAnimation = slide(0f, 1f);
        closeAnimation.setAnimationListener(new DetailHideAnimationListener(this));

        request("detail", this::showDetail);
        request("catalog", this::showCatalog);
        StatsLogger.execute(new DetailSendMessageTask(this), "detail_banner", 1);
    }

    /** Shows the loaded banner ad in its slot; with none (the ad SDK's error) the slot stays hidden. */
    private void showBanner(app.novel.util.AdResult result) {
        GMBannerAd banner = BannerAdRenderer.create(this).detailBanner;
        View view = banner != null ? banner.getBannerView() : null;
        // Nothing is shown when the result is missing, its code is non-zero or the SDK has no
        // banner view, so the slot keeps its layout visibility.
        if (result == null || result.code != 0 || view == null) {
            return;
        }
        ViewGroup slot = findViewById(R.id.novel_detail_banner);
        // The banner view may still hang under an earlier slot, so it is detached first, since
        // adding a view that already has a parent throws.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        slot.addView(view);
        slot.setVisibility(View.VISIBLE);
    }

    private void showDetail(JSONObject detail) {
        if (detail == null) {
            ((TextView) findViewById(R.id.novel_detail_summary)).setText(R.string.novel_net_error);
            return;
        }
        // Keeps the name passed in when the detail has no name.
        bookInfo.novelName = detail.optString("name", bookInfo.novelName);
        ((TextView) findViewById(R.id.novel_detail_name)).setText(bookInfo.novelName);
        ((TextView) findViewById(R.id.novel_detail_author)).setText(detail.optString("author"));
        ((TextView) findViewById(R.id.novel_detail_info)).setText(getString(R.string.novel_detail_info,
                detail.optString("status"), detail.optString("chapter_count"), detail.optString("lastchaptitle")));
        ((TextView) findViewById(R.id.novel_detail_summary)).setText(detail.optString("summary"));
    }

    /** Keeps the catalog (where the reader finds a chosen chapter's id) and lists it in the menu. */
    private void showCatalog(JSONObject answer) {
        // A fresh catalog with items is saved for this gid; an empty or failed answer falls back
        // to loadCatalogWithFallback for the same gid.
        ShelfData catalog = answer == null ? null : ShelfData.parseJson(answer);
        if (catalog != null && !catalog.getItems().isEmpty()) {
            NovelUtility.saveCatalog(catalog, bookInfo.gid);
        } else {
            catalog = NovelUtility.loadCatalogWithFallback(bookInfo.gid);
        }
        chapterAdapter.items.clear();
        if (catalog != null && catalog.getItems() != null) {
            for (int i = 0; i < catalog.getItems().size(); i++) {
                CatalogItem chapter = catalog.getItems().get(i);
                // Each item's index is set to its catalog position, oldest first; the adapter
                // reverses the order only for display.
                chapter.index = i;
                chapterAdapter.items.add(new ChapterRow(chapter));
            }
        }
        chapterAdapter.notifyDataSetChanged();
    }

    public void showChapterMenu() {
        // A second tap while the menu is open does nothing, so the open animation is not
        // restarted.
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        Animation open = slide(1f, 0f);
        open.setAnimationListener(new DetailShowAnimationListener(this));
        chapterMenu.startAnimation(open);
    }

    public void hideChapterMenu() {
        // The close animation only starts while the menu is marked as showing.
        if (menuShowing) {
            chapterMenu.startAnimation(closeAnimation);
        }
    }

    private static Animation slide(float fromX, float toX) {
        // Offsets are fractions of the menu's own width: 1f is fully off to the right and 0f is in
        // place. The vertical position does not change.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250L);
        return animation;
    }

    private interface Answer {
        void on(JSONObject answer);
    }

    private void request(String type, Answer answer) {
        JSONObject data = new JSONObject();
        try {
            data.put("gid", bookInfo.gid);
        } catch (org.json.JSONException e) {
            // The checked exception is rethrown unchecked rather than handled.
            throw new IllegalStateException(e);
        }
        NovelApiRequest request = new NovelApiRequest(type, data.toString());
        request.callback = new novel.ad.convert.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Answers are dropped once the activity is finishing, so no view of a closing page
                // is touched.
                if (!isFinishing()) answer.on((JSONObject) result);
            }

            @Override
            public void onFailure() {
                if (!isFinishing()) answer.on(null);
            }
        };
        // If the request cannot start, the handler gets null at once. The detail then shows the
        // error text, and the menu falls back to the stored catalog.
        if (!request.execute()) answer.on(null);
    }

    @Override
    public void onBackPressed() {
        handleBackClick(this);
    }

    /** Back closes the chapter menu first, then the page. */
    public static void handleBackClick(DiscoveryNovelDetailActivity activity) {
        if (activity.menuShowing) {
            activity.hideChapterMenu();
        } else {
            activity.finish();
        }
    }

    public void onMenuAnimationEnd() {
    }

    /**
     * Static accessors let the app.novel.ui listeners and tasks reach the activity's state.
     */
    public static ChapterMenu getChapterMenu(DiscoveryNovelDetailActivity activity) {
        return activity.chapterMenu;
    }

    public static ChapterAdapter getChapterAdapter(DiscoveryNovelDetailActivity activity) {
        return activity.chapterAdapter;
    }

    public static ConnectionState getBookInfo(DiscoveryNovelDetailActivity activity) {
        return activity.bookInfo;
    }

    public static Handler getHandler(DiscoveryNovelDetailActivity activity) {
        return activity.handler;
    }

    public static Context getContext(DiscoveryNovelDetailActivity activity) {
        return activity;
    }

    public static Animation getCloseAnimation(DiscoveryNovelDetailActivity activity) {
        return activity.closeAnimation;
    }

    public static void setMenuShowing(DiscoveryNovelDetailActivity activity, boolean showing) {
        activity.menuShowing = showing;
    }

    /** A row of the chapter menu. */
    public static class ChapterRow {
        public final CatalogItem chapter;

        public ChapterRow(CatalogItem chapter) {
            this.chapter = chapter;
        }
    }

    /** The chapters, shown newest first: list position p is item getCount() - p - 1. */
    public static class ChapterAdapter extends BaseAdapter {
        public final List<ChapterRow> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChapterRow getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            // The padding is 14dp converted to pixels with the screen density.
            int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            // Reverses the position: with 5 items, position 0 shows item 4, the newest, and
            // position 4 shows item 0.
            row.setText(getItem(getCount() - position - 1).chapter.getTitle());
            return row;
        }
    }

    /** The chapter menu: the list over a dimmed background that closes it when tapped. */
    public static class ChapterMenu extends FrameLayout {
        public final View closeBg;
        public final ListView listView;

        public ChapterMenu(Context context) {
            super(context);
            closeBg = new View(context);
            // Half-transparent black, hidden until it is made visible through
            // setCloseBgVisibility.
            closeBg.setBackgroundColor(0x80000000);
            closeBg.setVisibility(View.GONE);
            addView(closeBg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listView = new ListView(context);
            listView.setBackgroundColor(Color.WHITE);
            // The list takes four fifths of the screen width, e.g. 864 of 1080 px, and sits
            // against the end edge.
            LayoutParams params = new LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    LayoutParams.MATCH_PARENT);
            params.gravity = android.view.Gravity.END;
            addView(listView, params);
        }

        public void setCloseBgVisibility(boolean visible) {
            closeBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void scrollToPosition(int position) {
            // setSelection jumps the list to the given position without animating.
            listView.setSelection(position);
        }
    }

    /** A request of the novel API whose answer is the type's object. */
    static final class NovelApiRequest extends app.novel.util.AdRequestTask<JSONObject>
            implements novel.ad.convert.Converter<JSONObject> {
        private final String data;

        NovelApiRequest(String type, String data) {
            // The type ("detail" or "catalog" here) goes to the base task together with the novel
            // API.
            super(type, app.novel.util.PayApi.NOVEL);
            this.data = data;
        }

        @Override
        public List<app.novel.util.KeyValuePair<?>> getPostParams() {
            List<app.novel.util.KeyValuePair<?>> params = new ArrayList<>();
            // The whole request body is one "data" parameter that holds the JSON text with the
            // gid.
            params.add(new app.novel.util.KeyValuePair<>("data", data));
            return params;
        }

        @Override
        public novel.ad.convert.Converter<JSONObject> getConverter() {
            return this;
        }

        @Override
        public Object convert(app.novel.util.AdResponse response, app.novel.util.ConvertContext context) {
            // An empty item list gives null, which the callback passes on to the handler as a
            // missing answer.
            return response.items.isEmpty() ? null : response.items.get(0);
        }
    }
}
