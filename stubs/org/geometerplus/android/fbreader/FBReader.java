// Stand-in for the reading engine's reader activity (org.geometerplus.android.fbreader.FBReader),
// which is not in this tree. It shows the book's name and chapter from the intent extras put by
// NovelExternalApi.openReaderFromHistory, holds the banner container that the app's ad code looks
// up (R.id.reader_banner_ad_gm_layout), and reports entering and quitting the reader to the
// NovelTraceApi delegate.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.ralrevo.book.R;

public class FBReader extends Activity {
    private long enterTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView bookName = new TextView(this);
        bookName.setTextSize(20);
        bookName.setText(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_NAME));
        root.addView(bookName);

        TextView chapterName = new TextView(this);
        chapterName.setText(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_NAME));
        // The page area takes the room left above the banner.
        root.addView(chapterName, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout banner = new FrameLayout(this);
        banner.setId(R.id.reader_banner_ad_gm_layout);
        root.addView(banner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        enterTime = SystemClock.elapsedRealtime();
        NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
        if (delegate != null) {
            delegate.enterReader(novelInfo());
        }
    }

    @Override
    public void finish() {
        // Reported once, on the first finish.
        if (!isFinishing()) {
            NovelTraceDelegate delegate = NovelTraceApi.getTraceDelegate();
            if (delegate != null) {
                delegate.quitReader(novelInfo());
            }
        }
        super.finish();
    }

    private NovelInfo novelInfo() {
        NovelInfo info = new NovelInfo();
        info.setNovelId(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_ID));
        info.setNovelName(getIntent().getStringExtra(NovelExternalApi.EXTRA_BOOK_NAME));
        info.setChapterName(getIntent().getStringExtra(NovelExternalApi.EXTRA_CHAPTER_NAME));
        info.setReaderDuration((SystemClock.elapsedRealtime() - enterTime) / 1000);
        return info;
    }
}
