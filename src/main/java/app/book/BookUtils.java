package app.book;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.menu2.ReaderUtility;
import novelsdk.core.lib.reader.ConnectionState;

/** Book checks of the listening session: whether the book being listened to is the one open in the reader. */
public final class BookUtils {
    private BookUtils() {
    }

    public static boolean isSameBook() {
        ConnectionState open = ReaderUtility.getReaderPresenter();
        ConnectionState voice = VoicePlayManager.getInstance().book;
        return open != null && voice != null && open.gid != null && open.gid.equals(voice.gid);
    }
}
