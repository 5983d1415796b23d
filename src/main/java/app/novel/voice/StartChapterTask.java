/*
 * Asks the reader to start at the stored chapter index, sent as a string, then to go to the saved
 * position.
 */
package app.novel.voice;

import app.novel.event.EventBus;

public class StartChapterTask implements Runnable {
    public final int chapterIndex;

    public StartChapterTask(VoiceController controller, int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        EventBus.getDefault().post("READER_MSG_START_CHAPTER_INDEX",
                String.valueOf(this.chapterIndex));
        VoiceController.getInstance().gotoPosition();
    }
}
