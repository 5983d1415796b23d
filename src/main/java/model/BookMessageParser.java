/*
 * Parser hook that turns a protobuf CodedInputStream into a CatalogMessage by handing the stream
 * and the extension registry to the message's reading constructor.
 */
package model;

import novel.buy.model.CatalogMessage;

public final class BookMessageParser extends ed.c {
    @Override
    public Object a(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) {
        return new CatalogMessage(input, registry, null);
    }
}
