package reader.model;

/** A place in a book's content that a page range starts or ends at. */
public interface Position {
}
