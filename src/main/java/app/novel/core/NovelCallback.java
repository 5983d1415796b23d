package app.novel.core;

/**
 * A callback of the novel core; AbstractCallback is the base of its implementations.
 */
public interface NovelCallback {
}
