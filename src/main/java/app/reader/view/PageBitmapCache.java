package app.reader.view;

import android.graphics.Bitmap;
import android.util.Log;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import chapter.ChapterInfo;
import app.reader.menu2.ReaderUtility;
import reader.core.view.ChapterPosition;
import app.reader.scroll.BitmapState;
import app.reader.scroll.ScrollListener;
import reader.ad.ReaderAdManager;

// FLOW: 5페이지 비트맵 캐시를 관리하고 로더 큐와 연동한다.
public class PageBitmapCache {
    // FLOW: 5페이지 비트맵 캐시 본체.
    public final Bitmap[] bitmaps;
    public Bitmap blankBitmap;
    public final boolean[] loaded;
    public PageDrawThread loader;
    public int pageHeight;
    public final BitmapState[] states;
    public int pageWidth;
    public final ZLAndroidWidget widget;
    public boolean flag;
    public int shiftCounter;

    // FLOW: 페이지 이동 시 캐시 배열을 시프트하고 작업 인덱스를 보정한다.
    public synchronized void shiftPages(boolean forward) {
        // Ad state 2 re-arms the counter at 2; otherwise each shift counts down, and resetAd fires
        // only on the shift that reaches exactly 0.
        if (ReaderAdManager.getInstance().shiftState == 2) {
            shiftCounter = 2;
        } else {
            shiftCounter--;
            if (shiftCounter == 0) {
                Log.d("adinside", "shift resetAdState()");
                ReaderAdManager.getInstance().resetAd();
            }
        }

        // When this returns false the arrays are not shifted at all, even though the counter above
        // has already changed.
        if (!ReaderUtility.canShowAd(forward)) {
            return;
        }
        // The index of a pending BitmapPrepareTask is read before the shift so it can follow its
        // slot.
        int adBase = 7;
        AnimationBase currentTask = null;
        if (loader != null) {
            AnimationBase task = loader.currentTask;
            if (task != null && !task.enabled && task instanceof BitmapPrepareTask) {
                adBase = task.getIndex();
                currentTask = task;
            }
        }

        Bitmap savedBitmap;
        if (forward) {
            // The bitmap leaving one end is reused at the other end with state empty, so no new
            // allocation is needed.
            savedBitmap = bitmaps[0];
            for (int i = 0; i < 4; i++) {
                bitmaps[i] = bitmaps[i + 1];
                states[i] = states[i + 1];
                loaded[i] = loaded[i + 1];
            }
            bitmaps[4] = savedBitmap;
            states[4] = BitmapState.empty;
            loaded[4] = false;
            // The slot index moves with the data. A forward shift turns slot 3 into 2; a backward
            // shift turns slot 3 into 4.
            adBase--;
        } else {
            savedBitmap = bitmaps[4];
            for (int i = 4; i > 0; i--) {
                bitmaps[i] = bitmaps[i - 1];
                states[i] = states[i - 1];
                loaded[i] = loaded[i - 1];
            }
            bitmaps[0] = savedBitmap;
            states[0] = BitmapState.empty;
            loaded[0] = false;
            adBase++;
        }

        if (loader != null && currentTask != null &&
            !currentTask.enabled && currentTask instanceof BitmapPrepareTask) {
            currentTask.setIndex(adBase);
        }
    }

    // FLOW: 페이지 위치의 순번을 비트맵 캐시 인덱스(0-4)로 매핑한다. 순번 2와 그 외는 2로 간다.
    public final int indexOf(ChapterPosition index) {
        // Ordinals 0, 1, 3 and 4 map to themselves, and every other ordinal falls to the middle
        // slot 2.
        int ordinal = index.ordinal();
        switch (ordinal) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 2;
        }
    }

    // FLOW: 캐시 전체 상태를 초기화한다.
    public synchronized void clear() {
        // Page size is kept. A later setSize with the same size returns early and does not
        // recreate blankBitmap.
        for (int i = 0; i < 5; i++) {
            if (bitmaps[i] != null) {
                bitmaps[i] = null;
            }
            states[i] = BitmapState.empty;
            loaded[i] = false;
        }
        if (blankBitmap != null) {
            blankBitmap = null;
        }
    }

    // FLOW: 페이지 크기 변경 시 캐시를 비우고 빈 비트맵을 재할당한다.
    public synchronized void setSize(int width, int height) {
        // Non-positive sizes are ignored. An unchanged size keeps every cached page.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (pageWidth == width && pageHeight == height) {
            return;
        }
        pageWidth = width;
        pageHeight = height;

        for (int i = 0; i < 5; i++) {
            bitmaps[i] = null;
            states[i] = BitmapState.empty;
            loaded[i] = false;
        }
        try {
            // OutOfMemoryError is swallowed here, so callers must not assume blankBitmap was set.
            blankBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // FLOW: OOM 시 GC 유도 후 진행한다.
            System.gc();
        }
    }

    // FLOW: 특정 페이지를 로드하기 위해 큐에 작업을 추가한다.
    public synchronized void requestPage(ChapterPosition position, boolean reschedule) {
        // Nothing is queued until setSize has accepted a positive size.
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        int index = indexOf(position);
        PageDrawThread thread = loader;
        // reschedule forces the slot to empty so a task is queued whatever its previous state.
        if (reschedule) {
            states[index] = BitmapState.empty;
        }
        if (thread != null && states[index] == BitmapState.empty) {
            if (bitmaps[index] == null) {
                try {
                    bitmaps[index] = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                } catch (Exception ignored) {
                    // FLOW: 비트맵 생성 실패는 무시하고 작업은 그대로 큐에 넣는다.
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            }
            thread.addTask(new BitmapPrepareTask(this, this.widget, index, position, this));
        }
    }

    // FLOW: 주어진 비트맵으로 BitmapDisplayTask를 만들어 로더 큐에 넣는다.
    public synchronized void displayBitmap(ChapterInfo chapterInfo, Bitmap bitmap, ScrollListener listener) {
        if (loader != null) {
            loader.addTask(new BitmapDisplayTask(this, this.widget, chapterInfo, bitmap, listener));
        }
    }

    // FLOW: PageRenderTask를 만들어 로더 큐에 넣는다.
    public synchronized void renderPage(ChapterInfo chapterInfo, ScrollListener listener) {
        if (loader != null) {
            loader.addTask(new PageRenderTask(this, this.widget, chapterInfo, listener));
        }
    }

    // FLOW: 렌더 완료된 비트맵만 반환한다.
    public synchronized Bitmap getBitmap(ChapterPosition index) {
        int pos = indexOf(index);
        // Returns a bitmap only when its state is ready; getLoadedBitmap checks only the loaded
        // flag.
        return states[pos] == BitmapState.ready ? bitmaps[pos] : null;
    }

    // FLOW: 대기 중인 작업이 많으면 큐를 비워 부하를 줄인다.
    public synchronized void prefetch() {
        // The queue is dropped only when it holds more than 10 tasks; exactly 10 are kept.
        if (loader != null && loader.queue.size() > 10) {
            loader.clearQueue();
        }
    }

    // FLOW: 상태와 무관하게 로딩된 비트맵을 반환한다.
    public synchronized Bitmap getLoadedBitmap(ChapterPosition index) {
        int pos = indexOf(index);
        return loaded[pos] ? bitmaps[pos] : null;
    }

    // FLOW: 모든 비트맵 상태를 empty로 변경한다.
    public synchronized void markAllEmpty() {
        for (int i = 0; i < 5; i++) {
            states[i] = BitmapState.empty;
        }
    }

    // FLOW: 해당 페이지가 렌더 필요 상태인지 반환한다.
    public synchronized boolean isEmpty(ChapterPosition index) {
        return states[indexOf(index)] == BitmapState.empty;
    }

    // FLOW: 해당 페이지가 렌더 완료 상태인지 반환한다.
    public synchronized boolean isReady(ChapterPosition index) {
        return states[indexOf(index)] == BitmapState.ready;
    }

    // FLOW: 캐시가 비어 있으면 렌더를 요청한다.
    public synchronized void request(ChapterPosition index) {
        requestPage(index, false);
    }

    public PageBitmapCache(ZLAndroidWidget widget) {
        bitmaps = new Bitmap[5];
        states = new BitmapState[5];
        loaded = new boolean[5];
        flag = false;
        // The counter starts at 2, matching the value shiftPages restores when ad state is 2.
        shiftCounter = 2;
        this.widget = widget;
        for (int i = 0; i < 5; i++) {
            bitmaps[i] = null;
            states[i] = BitmapState.empty;
            loaded[i] = false;
        }
    }

    // FLOW: 특정 페이지를 empty 상태로 초기화해 다시 렌더하도록 한다.
    /** Draws the pages again (RepaintTask): every slot empties and the current page is queued first. */
    public synchronized void redraw() {
        markAllEmpty();
        requestPage(ChapterPosition.current, true);
    }

    public synchronized void markEmpty(ChapterPosition index) {
        int pos = indexOf(index);
        states[pos] = BitmapState.empty;
    }
}
