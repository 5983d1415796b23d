/*
 * When run, plays a trial-dialog message through VoiceController under TtsConstants.TRIAL_DIALOG.
 * The text is chosen by the dialog type passed to the constructor; the reader callback argument is
 * not stored.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import config.AppConfig;
import tts.TtsConstants;
import app.novel.voice.VoiceController;

public class TtsTrialToastRunnable implements Runnable {
    public final int dialogType;

    public TtsTrialToastRunnable(NovelCoreReaderManagerCallbackImpl readerCallback, int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public void run() {
        // Type 1 plays the ad variant of the multi-role trial message and type 2 plays the plain
        // one. Any other type does nothing.
        switch (this.dialogType) {
            case 1:
            case 2:
                String message = AppConfig.getAppContext().getString(this.dialogType == 1 ? R.string.novel_global_tts_multi_roles_trail_dialog_message_ad : R.string.novel_global_tts_multi_roles_trail_dialog_message);
                VoiceController.getInstance().playMessage(TtsConstants.TRIAL_DIALOG, message);
                break;
            default:
        }
    }
}
