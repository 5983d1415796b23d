package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.os.Bundle;

import app.novel.ads.PendingBook;

/**
 * Hosts a reward video ("no_ad_invoke_encourage_video_data_info", asked from
 * "source_invoke_encourage_video"). The ad SDK's stand-in plays no video, so the video counts as
 * not watched ("not_complete", which the reader reads on return) and the screen closes.
 */
public class NovelAdJiliVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingBook.setVideoState("not_complete");
        finish();
    }
}
