package reader.core.view;

/** The view that draws the reader's pages: it drops a chapter slot's pages and redraws. */
public interface PageView {
    void reset(ChapterPosition position);

    void repaint();
}
