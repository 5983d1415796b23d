/*
 * Shared speech values: a tag, a message key and a timeout, all static and reassignable.
 */
package app.reader.menu3;

/**
 * 朗读功能常量。
 */
public abstract class SpeechConstants {

    public static String TTS_TAG = "tts";
    public static String RECORD_STATUS_CHECK_MESSAGE = "record_status_check_message";
    public static long TTS_TIMEOUT = 55;
}
