/*
 * Rebuilds the change-source menu of LinkHolder's MenuController in a fixed order. Items are
 * cleared, the link text is set, and then new items are built from the controller's
 * chapterSources.
 */
package app.reader.menu3;

import app.reader.menu2.MenuController;

/**
 * 复杂链接设置任务。清空换源菜单条目，设置复杂链接，
 * 再用 {@link MenuController} 的章节源重新构建菜单条目。
 *
 * <p>持有外层 {@link LinkHolder} 的引用以访问 MenuController。</p>
 */
public class ComplexLinkTask implements Runnable {

    public final LinkHolder outer;
    public final String linkText;

    public ComplexLinkTask(LinkHolder outer, String linkText) {
        this.outer = outer;
        this.linkText = linkText;
    }

    @Override
    public void run() {
        outer.menu.sourceMenu.clearItems();
        outer.menu.sourceMenu.setComplexLink(linkText);
        outer.menu.sourceMenu.setItems(MenuController.buildChangeSrcItems(
                outer.menu, outer.menu.chapterSources));
    }
}
