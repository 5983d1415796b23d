package app.tts.tone;

import android.app.AlertDialog;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.bridge.NovelMessageSender;
import app.reader.menu2.ReaderUtility;

/** The speech speed menu over the reader: picking a speed (1 slowest .. 9 fastest) tells the host. */
public class TtsSpeedMenu {
    public static final String[] SPEEDS = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    public void show() {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader == null) {
            return;
        }
        new AlertDialog.Builder(reader)
                .setItems(SPEEDS, (dialog, which) ->
                        NovelMessageSender.getInstance().sendVoiceSettingsChange("{\"speed\":" + SPEEDS[which] + "}"))
                .show();
    }
}
