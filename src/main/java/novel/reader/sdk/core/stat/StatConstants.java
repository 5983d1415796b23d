package novel.reader.sdk.core.stat;

import app.reader.stat.StatEvent;

/** Names under which the menu code refers to the reader's stat events; each is the app.reader.stat.StatEvent value itself. */
public final class StatConstants {
    public static final StatEvent EVENT_CLICK_MENU_ITEM = StatEvent.EVENT_CLICK_MENU_ITEM;
    public static final StatEvent UBC_EVENT_TOOLBAR_MENU_CLICK = StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK;
    public static final StatEvent UBC_EVENT_TOOLBAR_SHOW = StatEvent.UBC_EVENT_TOOLBAR_SHOW;
    public static final StatEvent EVENT_TTS_TIMER_OPTION = StatEvent.EVENT_TTS_TIMER_OPTION;

    private StatConstants() {
    }

    /** The "from" of the SDK's own statistics. */
    public static final String DEFAULT_FROM = "novel";
}
