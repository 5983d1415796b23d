/*
 * Routes string-keyed reader commands to the reader controller, the playback-state, voice and tone
 * singletons, and the chapter catalogs, with one switch case per key and the value string as that
 * command's argument. Unmatched keys fall through the switch and return false, as do handled keys
 * whose case does not set the flag. Callers reach one shared instance that getInstance creates
 * lazily, and reset clears it so the next getInstance call builds a fresh one.
 */
package app.reader.bridge;

import android.text.TextUtils;

import java.util.Map;

import novel.reader.sdk.core.controller.ReaderController;
import app.reader.voice.ReaderInfoHolder;
import app.reader.voice.ReaderPlaybackState;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.tts.tone.ToneDialogHelper;
import app.tts.tone.ToneManager;
import app.tts.tone.TtsSpeedMenu;

import app.reader.catalog.ChapterCatalogs;
import app.tts.data.ChapterInfo;

import novelsdk.core.lib.reader.ConnectionState;

public class CommandMessageHandler {

    /**
     * getInstance reads this without locking and only assigns it under the class lock; reset sets
     * it back to null.
     */
    public static CommandMessageHandler instance;

    /**
     * Handles a reader command; returns true for the commands that report being consumed.
     */
    public boolean dispatchCommand(String key, String value) {
        // Only the three sync cases, voice start, release-all, play-next and play-previous set
        // this to true; every other case, and any unmatched key, returns false.
        boolean ret = false;
        // A null key makes the string switch throw NullPointerException; keys match exactly and
        // case-sensitively.
        switch (key) {
            case "READER_MSG_CHANGE_SYNTHESIZER_DATA":
                ToneManager.getInstance().changeSynthesizerData(value);
                break;
            case "READER_MEG_CLOSE_READER":
                ReaderInfoHolder.getInstance().close();
                break;
            case "READER_MSG_RESET_AND_REPAINT":
                ReaderInfoHolder.getInstance().resetAndRepaint();
                break;
            case "READER_MSG_RELOAD_BOOK":
                ReaderController.current().reloadBook();
                break;
            case "READER_MSG_STORE_POSITION":
                ReaderController controller = ReaderController.current();
                int index = controller.chapterIndex;
                String textBefore = controller.getTextBefore();
                ChapterCatalogs catalogs = controller.chapterCatalogs;
                // When no catalogs are loaded, the current chapter index and its text-before value
                // are not stored.
                if (catalogs != null) {
                    catalogs.storePosition(index, textBefore);
                }
                break;
            case "READER_MSG_SYNC_SPEECH_PROGRESS":
                ReaderPlaybackState.getInstance().syncSpeechProgress(value);
                ret = true;
                break;
            case "READER_MSG_SYNC_WORD_INDEX":
                ReaderPlaybackState.getInstance().syncWordIndex(value);
                ret = true;
                break;
            case "READER_MSG_SYNC_CHAPTER_SRCID":
                ReaderPlaybackState oper = ReaderPlaybackState.getInstance();
                // Resetting to -1 first means the comparison below sends a max-progress message
                // whenever a chapter is found, even if its index equals the earlier one; a missing
                // map or unknown id leaves the chapter null and the index -1, and then nothing is
                // sent.
                oper.currentChapterIndex = -1;
                oper.chapterLoaded = false;
                ChapterInfo chapterInfo = null;
                Map<String, ChapterInfo> chapters = ReaderInfoHolder.getInstance().chapters;
                if (chapters != null) {
                    chapterInfo = chapters.get(value);
                }
                oper.currentChapter = chapterInfo;
                // Integer division by 5: a duration of 300 gives 60 and sends "60", and durations
                // 0 to 4 give 0.
                int chapterIndex = chapterInfo != null ? chapterInfo.duration / 5 : -1;
                if (chapterIndex != oper.currentChapterIndex) {
                    oper.currentChapterIndex = chapterIndex;
                    NovelMessageSender.getInstance().sendMaxProgressChanged(String.valueOf(oper.currentChapterIndex));
                }
                ret = true;
                break;
            case "READER_MSG_TYPE_START_VOICE":
                // Null or empty values start nothing, and neither does a value for which
                // ConnectionState.fromString returns null, yet the command still returns true.
                if (!TextUtils.isEmpty(value)) {
                    ConnectionState state = ConnectionState.fromString(value);
                    if (state != null) {
                        VoicePlayManager.getInstance().typeStartVoice(state);
                    }
                }
                ret = true;
                break;
            case "READER_MSG_TYPE_RELEASE_ALL":
                VoicePlayManager.getInstance().releaseAll();
                ret = true;
                break;
            case "READER_MEG_MULTI_ROLES_TTS_DIALOG_CLOSE":
                ToneManager toneManager = ToneManager.getInstance();
                // The helper is created on first use and kept on the tone manager, so sendAction
                // always has a target and later commands reuse it.
                if (toneManager.dialogHelper == null) {
                    toneManager.dialogHelper = new ToneDialogHelper(toneManager, null);
                }
                toneManager.dialogHelper.sendAction(3, 0);
                break;
            case "READER_MEG_PLAY_STATUS_CHANGED":
                VoicePlayManager.getInstance().playStatusChanged(value);
                break;
            case "READER_MSG_PLAY_NEXT":
                VoicePlayManager.getInstance().playNext();
                ret = true;
                break;
            case "READER_MSG_PLAY_PREVIOUS":
                VoicePlayManager.getInstance().playPrevious();
                ret = true;
                break;
            case "READER_MSG_HIDE_MAIN_MENU_VIEW":
                VoicePlayManager.getInstance().hideMainMenuView();
                break;
            case "READER_MSG_START_OLD_VOICE":
                VoicePlayManager.getInstance().startOldVoice();
                break;
            case "READER_MEG_DISABLE_TURN_PAGE":
                ReaderPlaybackState instance = ReaderPlaybackState.getInstance();
                // Turning pages off also records the moment in epoch milliseconds.
                instance.pageTurnEnabled = false;
                instance.lastTurnTime = System.currentTimeMillis();
                break;
            case "READER_MSG_PLAY_MESSAGE":
                ReaderController.current().playMessage(value);
                break;
            case "READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST":
                ReaderController controller0 = ReaderController.current();
                controller0.checkFirstLast(controller0.chapterIndex);
                break;
            case "READER_MSG_SHOW_TONE_MENU":
                // Boolean.parseBoolean yields true only for "true", ignoring case; null or any
                // other text gives false.
                ToneManager.getInstance().showToneMenu(Boolean.parseBoolean(value));
                break;
            case "READER_MSG_SHOW_TTS_SPEED_MENU":
                TtsSpeedMenu menu = new TtsSpeedMenu();
                menu.show();
                break;
            case "READER_MSG_START_CHAPTER_INDEX":
                // A parse failure, including a null value, leaves -1; with the check below only
                // non-negative values start playback, so "12" starts chapter 12 while "-3" or
                // "abc" do nothing.
                int chapterIndex0 = -1;
                try {
                    chapterIndex0 = Integer.parseInt(value);
                } catch (Exception e) {
                }
                if (chapterIndex0 >= 0) {
                    VoicePlayManager.getInstance().startChapterIndex(chapterIndex0);
                }
                break;
            case "READER_MSG_GOTO_POSITION":
                VoicePlayManager.getInstance().gotoPosition();
                break;
        }
        return ret;
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static CommandMessageHandler getInstance() {
        if (instance == null) {
            synchronized (CommandMessageHandler.class) {
                if (instance == null) {
                    instance = new CommandMessageHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Later getInstance calls build a new handler; an object already handed out stays usable.
     */
    public void reset() {
        instance = null;
    }
}
