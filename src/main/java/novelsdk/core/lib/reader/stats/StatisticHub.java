package novelsdk.core.lib.reader.stats;

import com.baidu.searchbox.story.NovelStatisticListenerImpl;

/**
 * Where the reader's statistics go: the one listener the SDK sets.
 */
public final class StatisticHub {
    public static final StatisticHub sInstance = new StatisticHub();

    public NovelStatisticListenerImpl listener;
}
