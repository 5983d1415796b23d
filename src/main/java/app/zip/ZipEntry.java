package app.zip;

/**
 * One record read from a zip archive by ZipArchive.scanEntry: a local header, a central directory
 * record, a data descriptor or the end record (told apart by signature).
 */
public class ZipEntry {
    public int signature;
    public int flags;
    /** 0 stored, 8 deflated. */
    public int method;
    public int compressedSize;
    public int size;
    public int nameLength;
    public int extraLength;
    public String name;
    /** Position in the archive just after the header: where a local entry's data starts. */
    public int localOffset;
}
