package com.baidu.searchbox.discovery.novel.view.pay;

/**
 * The preview of a chapter's bonus offer; it is told of sign-ins through BonusLoginListener.
 */
public class BonusPreviewManager {
}
