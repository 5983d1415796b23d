package novel.buy.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * One chapter of a catalog message. No field of it is read yet, so parsing skips them all.
 */
public final class ChapterMessage {

    public ChapterMessage(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
        try {
            int tag;
            while ((tag = input.readTag()) != 0) {
                if (!input.skipField(tag)) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
