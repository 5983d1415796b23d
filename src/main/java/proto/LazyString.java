/*
 * Keeps a record's text as raw bytes. toUtf8String replaces bad sequences silently, so isValidUtf8
 * can be used first for a strict check.
 */
package proto;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Text read from a stored record as raw bytes, decoded only when asked.
 */
public final class LazyString {
    private final byte[] bytes;

    public LazyString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] toByteArray() {
        return bytes;
    }

    public String toUtf8String() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * REPORT makes any malformed or unmappable sequence throw, which gives false instead of a
     * replaced character.
     */
    public boolean isValidUtf8() {
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
