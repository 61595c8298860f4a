package unnamed;

import java.nio.charset.Charset;

/**
 * Reads lines in one charset; its {@link CharsetByteStream} decodes a line's bytes with it.
 */
public class LineReader {
    public final Charset charset;

    public LineReader(Charset charset) {
        this.charset = charset;
    }

    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }
}
