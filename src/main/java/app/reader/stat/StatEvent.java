package app.reader.stat;

/** The reader's statistics events, each with the id it is sent under. */
public enum StatEvent {
    EVENT_READER_INTERVAL_PAGE("reader_interval_page"),
    EVENT_CLICK_MENU_ITEM("click_menu_item"),
    EVENT_TTS_TIMER_OPTION("tts_timer_option"),
    UBC_EVENT_TOOLBAR_MENU_CLICK("toolbar_menu_click"),
    EVENT_SHOW_ERROR_PAGE("show_error_page"),
    UBC_EVENT_TOOLBAR_SHOW("toolbar_show");

    public final String id;

    StatEvent(String id) {
        this.id = id;
    }
}
