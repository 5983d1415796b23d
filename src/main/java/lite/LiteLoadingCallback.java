package lite;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/** The lite reader a loading view waits for; told (through its reader view) when loading times out. */
public class LiteLoadingCallback {
    public final LiteReaderActivity host;

    public LiteLoadingCallback(LiteReaderActivity host) {
        this.host = host;
    }
}
