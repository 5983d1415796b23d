package reader.theme;

import java.util.HashMap;
import java.util.Map;

import novel.reader.ReaderApplication;
import reader.core.view.PageView;
import reader.holder.ReaderHolder;
import sdk.novel.core.reader.BannerAdRenderer;

/** Applies the reader's theme: takes its page colour, hands it to the banner renderer and redraws the pages. */
public final class ThemeManager {
    /** Page colour of each reader theme. */
    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        COLORS.put("simple", 0xFFF5F5F5);
        COLORS.put("eye_friendly", 0xFFCCE8CF);
        COLORS.put("parchment", 0xFFF3E9C6);
        COLORS.put("memory", 0xFFE6DCC8);
        COLORS.put("gray", 0xFFE0E0E0);
        COLORS.put("darkyellow", 0xFFD9C9A3);
        COLORS.put("defaultDark", 0xFF000000);
    }

    // Made after the colours, which its page colour is taken from.
    private static final ThemeManager INSTANCE = new ThemeManager();

    private int backgroundColor = COLORS.get("simple");

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void applyTheme() {
        Object current = ReaderHolder.instance;
        if (!(current instanceof ReaderApplication)) {
            return;
        }
        ReaderApplication reader = (ReaderApplication) current;
        Integer color = COLORS.get(reader.getTheme());
        if (color != null) {
            backgroundColor = color;
        }
        BannerAdRenderer.getInstance(reader.context).backgroundColor = backgroundColor;
        PageView view = reader.getPageView();
        if (view != null) {
            view.repaint();
        }
    }
}
