package app.novel.ads;

import java.io.File;

/** Deletes a book's download folder, off the calling thread (NovelDiffUtility.deleteGidDir). */
public class DeleteGidDirRunnable implements Runnable {
    public final long gid;

    public DeleteGidDirRunnable(long gid) {
        this.gid = gid;
    }

    @Override
    public void run() {
        NovelDiffUtility.deleteRecursive(new File(NovelDiffUtility.getGidDir(gid)));
    }
}
