package app.novel.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The SDK's web container: a page filling the view, which loads URLs and goes back in its history. */
public class WebContainer extends FrameLayout {
    public final WebPage currentPage;

    public WebContainer(Context context) {
        this(context, null);
    }

    public WebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPage = new WebPage(context);
        addView(currentPage.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebPage getCurrentPage() {
        return currentPage;
    }

    public void loadUrl(String url) {
        currentPage.loadUrl(url, null);
    }

    public void goBack() {
        currentPage.webView.goBack();
    }
}
