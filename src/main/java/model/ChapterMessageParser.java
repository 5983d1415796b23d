/*
 * Parser hook that turns a protobuf CodedInputStream into a ChapterMessage by handing the stream
 * and the extension registry to the message's reading constructor.
 */
package model;

import novel.buy.model.ChapterMessage;

public final class ChapterMessageParser extends ed.c {
    @Override
    public Object a(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) {
        return new ChapterMessage(input, registry, null);
    }
}
