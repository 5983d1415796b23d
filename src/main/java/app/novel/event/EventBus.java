package app.novel.event;

import app.reader.bridge.CommandMessageHandler;

/** The voice side's way to the reader: each message (READER_MSG_*) is a command of the reader's bridge. */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Hands the command to the reader; true when the reader reports it consumed. */
    public boolean post(String key, String value) {
        return CommandMessageHandler.getInstance().dispatchCommand(key, value);
    }
}
