package reader.core.view;

/** Which chapter slot of the page view: the current one or one of its neighbours. */
public enum ChapterPosition {
    more_previous, previous, current, next, more_next
}
