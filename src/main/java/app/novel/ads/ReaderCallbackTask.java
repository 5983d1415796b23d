/*
 * Implements Callback; the constructor takes a reader callback, a task and a sync flag but stores
 * none.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import sdk.core.api.Callback;

public class ReaderCallbackTask implements Callback {
    public ReaderCallbackTask(NovelCoreReaderManagerCallbackImpl callback, Runnable task, boolean isSync) {
    }
}
