package app.novel.title;

/** Gives a screen's title bar its text (e.g. the web page's title). */
public abstract class BaseTitleProvider {
    public abstract String getTitle();
}
