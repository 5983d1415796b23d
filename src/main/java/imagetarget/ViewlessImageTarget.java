package imagetarget;

import imagesize.TargetSize;
import imaging.view.scale.ScaleMode;

/** An image loaded for no view: its URL, size and scale mode. */
public class ViewlessImageTarget {
    public final String url;
    public final TargetSize size;
    public final ScaleMode scaleMode;

    public ViewlessImageTarget(String url, TargetSize size, ScaleMode scaleMode) {
        this.url = url;
        this.size = size;
        this.scaleMode = scaleMode;
    }
}
