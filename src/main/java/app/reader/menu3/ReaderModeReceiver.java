package app.reader.menu3;

import org.json.JSONObject;

/** Receives reader-mode commands (e.g. readertype) and keeps the reader type they set. */
public class ReaderModeReceiver {
    public static final ReaderModeReceiver instance = new ReaderModeReceiver();

    public volatile String readerType;

    public void onReceive(JSONObject command) {
        if (command != null && command.has("readertype")) {
            readerType = command.optString("readertype");
        }
    }
}
