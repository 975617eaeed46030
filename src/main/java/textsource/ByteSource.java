package textsource;

import java.io.IOException;

/**
 * A chapter's text read segment by segment (a paragraph at a time) from a character or byte
 * offset, with its charset, size and file.
 */
public interface ByteSource {
    String getCharset() throws IOException;

    /** Skips what comes before the text (such as a byte order mark); returns how much it skipped. */
    long skipBytes() throws IOException;

    /** The next segment, or null at the end. */
    StringBuffer readSegment() throws IOException;

    void seek(long position, boolean supportMarkMethod) throws IOException;

    long available() throws IOException;

    String getFileName();

    long getLocation() throws IOException;

    long getOffset();

    long getSize() throws IOException;

    void close();
}
