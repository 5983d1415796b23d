// Stands for the reading engine's text-cache failure (org.geometerplus.zlibrary.text.model.CachedCharStorageException):
// thrown when a chapter's cached text cannot be read or written.
package org.geometerplus.zlibrary.text.model;

/** The chapter text cache could not be used. */
public class CachedCharStorageException extends RuntimeException {
    public CachedCharStorageException(String message) {
        super(message);
    }
}
