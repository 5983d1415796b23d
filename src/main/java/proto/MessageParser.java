package proto;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one stored record from a stream.
 */
public interface MessageParser<T> {
    T parse(InputStream input) throws IOException;
}
