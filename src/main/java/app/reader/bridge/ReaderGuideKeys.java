/*
 * Holds one public static, non-final string naming a guide key.
 */
package app.reader.bridge;

public abstract class ReaderGuideKeys {

    public static String GUIDE_TTS_ID_OFF_SHELF = "guide_tts_id_off_shelf";
}
