package speech;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

/** Whether the device can read aloud: 1 when a text-to-speech engine is installed, else 0. */
public final class SpeechSupport {
    private SpeechSupport() {
    }

    public static int getSpeechStatus(Context context) {
        Intent intent = new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        return context.getPackageManager().queryIntentServices(intent, 0).isEmpty() ? 0 : 1;
    }
}
