package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;
import app.novel.ads.PendingBook;
import app.novel.ui.Logger;

/**
 * Hosts a reward video ("no_ad_invoke_encourage_video_data_info", asked from
 * "source_invoke_encourage_video"; or the reader's, with its title, cover and length): the ad SDK's
 * player plays it for its length ("reward_video_seconds", else 5 s), and its end completes the view
 * and makes the chapter it came for ("reward_chapter_id") video-free; closed before, the video counts
 * as not watched ("not_complete", which the reader reads on return).
 */
public class NovelAdJiliVideoActivity extends Activity {
    public NovelAdJiliVideoView video;
    public NovelAdVvPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = new NovelAdJiliVideoView(this);
        player = new NovelAdVvPlayer(this);
        player.a(video);
        NovelAdVvCoverView cover = new NovelAdVvCoverView(this);
        cover.a(true, getIntent().getStringExtra("reward_cover"));
        video.addView(cover);
        NovelAdInnerTitleView title = new NovelAdInnerTitleView(this);
        title.c(getIntent().getStringExtra("reward_title"));
        video.addView(title);
        int seconds = getIntent().getIntExtra("reward_video_seconds", 0);
        player.duration = (seconds > 0 ? seconds : 5) * 1000L;
        player.addListener(new PlayerEventListener() {
            @Override
            public void onComplete() {
                Logger.getInstance().setVideoFree(getIntent().getStringExtra("reward_chapter_id"));
                video.onVideoComplete();
            }
        });
        player.J();
        setContentView(video);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        if (!video.completed) {
            PendingBook.setVideoState("not_complete");
            video.onClosedEarly();
        }
    }
}
