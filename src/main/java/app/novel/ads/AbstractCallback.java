/*
 * Empty abstract base class that implements NovelCallback and adds no members.
 */
package app.novel.ads;

import app.novel.core.NovelCallback;

public abstract class AbstractCallback implements NovelCallback {
}
