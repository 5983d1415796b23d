/*
 * Reads reading-progress extras from an Intent, checks them, and hands them to an
 * UpdateStoryProgressRunnable that runs through StatsLogger.execute. The method is synchronized on
 * the instance, so overlapping calls are handled one at a time.
 */
package app.novel.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.shelf.StatsLogger;
import config.AppConfig;

public class ReadProgressReceiver {

    public static final boolean DEBUG = AppConfig.debug;

    /**
     * 刷新和保存阅读进度.
     */
    public synchronized void saveReadProgress(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // 书籍id
        String book_id = intent.getStringExtra("book_info_id");
        // 书籍类型
        int book_type = intent.getIntExtra("book_info_type", -1);

        //阅读进度的对应位置的key
        String book_progress_key = intent.getStringExtra("book_info_read_position");
        // 阅读进度百分比
        float book_progress_percent = intent.getFloatExtra("book_info_read_progress", -1.f);
        // 当前章节
        String current_chapter_id = intent.getStringExtra("book_info_current_chapter");
        // Missing chapter type and chapter progress extras default to 0. Missing book type and
        // book progress default to -1, which fails the check below.
        int current_chapter_type = intent.getIntExtra("book_info_current_chapter_type", 0);
        // 当前章节阅读进度百分比
        float chapter_progress_percent = intent.getFloatExtra("book_info_chapter_progress", 0);
        // 当前章节id
        String go_to_chapter_id = intent.getStringExtra("book_info_current_chapter_id");

        // Requires a non-empty book id and progress key, a non-negative book type, and
        // non-negative book progress. Otherwise nothing is saved.
        if (!TextUtils.isEmpty(book_id) && book_type >= 0
                && !TextUtils.isEmpty(book_progress_key) && book_progress_percent >= 0.f) {
            // 转正阅读进度
            if (book_progress_percent < 0 || book_progress_percent > 100) {
                book_progress_percent = 0.f;
            }

            // The runnable gets the application context rather than the context that was passed
            // in.
            UpdateStoryProgressRunnable runnable =
                    new UpdateStoryProgressRunnable(this, context.getApplicationContext(), book_id, book_type, book_progress_key,
                            book_progress_percent, current_chapter_id, current_chapter_type, chapter_progress_percent, go_to_chapter_id);
            StatsLogger.execute(runnable, "UpdateStoryProgressRunnable", 3);
        }
    }
}
