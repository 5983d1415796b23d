package reader.source;

import java.util.ArrayList;
import java.util.List;

import reader.resource.ResourceEntry;

/** Source sites of the open book: the last list loaded and the one running load. */
public class SourceManager {
    private static final SourceManager INSTANCE = new SourceManager();

    public final List<ResourceEntry> sources = new ArrayList<>();
    public ChapterLoadRunnable loadTask;

    public static SourceManager getInstance() {
        return INSTANCE;
    }
}
