/*
 * Collects bytes and turns them into a string, decoded with the charset of the owning LineReader
 * and with one trailing carriage return dropped.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class CharsetByteStream extends ByteArrayOutputStream {
    public final LineReader owner;

    public CharsetByteStream(LineReader charsetHolder, int initialBufferSize) {
        super(initialBufferSize);
        this.owner = charsetHolder;
    }

    @Override
    public String toString() {
        // Drop a trailing carriage return
        int length = this.count;
        // Only one final byte 13 is removed. For example, bytes 'a','\r' give "a", 'a','\r','\r'
        // give "a\r", and an empty buffer gives an empty string.
        if (length > 0 && this.buf[length - 1] == 13) {
            length--;
        }

        try {
            return new String(this.buf, 0, length, LineReader.getCharset(this.owner).name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
