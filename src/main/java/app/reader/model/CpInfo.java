package app.reader.model;

/** The content provider of the open book. */
public class CpInfo {
    public String cpId;
}
