package app.reader.menu2;

import java.util.Map;

/** Gives the current extra parameters (e.g. from the host) that ReaderUtility.getParams merges in. */
public interface ParamProvider {
    Map<String, String> getParams();
}
