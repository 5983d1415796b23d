package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The lite reader's page view; its presenter loads the content and handles load timeouts. */
public class LiteReaderView extends FrameLayout {
    /** Loads the lite reader's content. */
    public interface Presenter {
        void onLoadingTimeout();
    }

    public Presenter presenter;

    public LiteReaderView(Context context) {
        super(context);
    }

    public static Presenter getPresenter(LiteReaderView view) {
        return view == null ? null : view.presenter;
    }
}
