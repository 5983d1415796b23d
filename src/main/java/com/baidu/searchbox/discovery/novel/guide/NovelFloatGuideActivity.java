package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import app.novel.ads.UbcDurationTracker;

/**
 * The SDK's transparent guide host: the guide dialog named by the "guide_type" extra over the
 * screen below ("is_fullscreen": without the status bar).
 * <ul>
 * <li>"add_to_book_shelf_success_dlg": the book was added to the shelf; "去书架" opens it.</li>
 * <li>"stop_tts_for_goto_book_shelf_dlg": listening is on; "去书架" ends it and opens the shelf.</li>
 * </ul>
 */
public class NovelFloatGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("is_fullscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.novel_float_guide);
        final boolean stopTts = "stop_tts_for_goto_book_shelf_dlg".equals(getIntent().getStringExtra("guide_type"));
        TextView title = findViewById(R.id.novel_float_guide_title);
        title.setText(stopTts ? R.string.novel_float_guide_stop_tts : R.string.novel_float_guide_added_to_shelf);
        findViewById(R.id.novel_float_guide_ok).setOnClickListener(v -> {
            if (stopTts) {
                UbcDurationTracker.endSessionA();
                UbcDurationTracker.endSessionB();
            }
            NovelHomeActivity.launch(this, "reader", NovelHomeActivity.Tab.BOOKSHELF);
            finish();
        });
        findViewById(R.id.novel_float_guide_cancel).setOnClickListener(v -> finish());
    }
}
