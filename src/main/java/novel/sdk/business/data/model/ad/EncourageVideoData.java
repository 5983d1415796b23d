package novel.sdk.business.data.model.ad;

import java.io.Serializable;

/**
 * A loaded reward ("encourage") video and the place that asked for it (source, e.g. 4000 for
 * listening).
 */
public class EncourageVideoData implements Serializable {
    public int source;
}
