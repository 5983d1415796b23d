package novel.book.type;

/** Where a book is read from: a plain or organized offline copy, an organized online/offline mix, or a local txt. */
public enum ReadType {
    PLAIN_OFFLINE,
    ORGANIZED_OFFLINE,
    ORGANIZED_MIXTURE,
    ORGANIZED_ONLINE,
    LOCAL_TXT
}
