package novel.callback;

import novel.ad.convert.ResultCallback;
import novel.ad.response.NovelAdResponse;

/** The callback waiting for the reward ad that the reward offer asks for (set by who shows the offer). */
public class AdCallbackHolder {
    public static volatile ResultCallback<NovelAdResponse> current;

    public final ResultCallback<NovelAdResponse> callback;

    public AdCallbackHolder() {
        this.callback = current;
    }
}
