package app.reader;

import java.util.UUID;

/** One opening of the reader screen: its id and when it began. */
public class ReaderSession {
    public final String id = UUID.randomUUID().toString();
    public final long startTime = System.currentTimeMillis();
}
