package app.novel.core.data.common;

import novel.ad.ResponseParser;

/** Turns one JSON object of an answer into the SDK's model. */
public interface JsonParser extends ResponseParser {
}
