package app.novel.ad.inner.layout;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;

/** Tells the large ad's listener when its detail button was restyled. */
public class DetailCallback implements NovelAdInnerDetailBtnView.a_2 {
    public final LargeAdView view;

    public DetailCallback(LargeAdView view) {
        this.view = view;
    }

    @Override
    public void a() {
        if (view.listener != null) {
            view.listener.onSignAction();
        }
    }
}
