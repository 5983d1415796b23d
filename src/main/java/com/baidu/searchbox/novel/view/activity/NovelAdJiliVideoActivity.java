package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.novel.ads.PendingBook;

/**
 * Hosts a reward video ("no_ad_invoke_encourage_video_data_info", asked from
 * "source_invoke_encourage_video"). The ad SDK's stand-in plays no video: its view completes only
 * when its onVideoComplete is called; closed before, the video counts as not watched
 * ("not_complete", which the reader reads on return).
 */
public class NovelAdJiliVideoActivity extends Activity {
    public NovelAdJiliVideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = new NovelAdJiliVideoView(this);
        setContentView(video);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!video.completed) {
            PendingBook.setVideoState("not_complete");
            video.onClosedEarly();
        }
    }
}
