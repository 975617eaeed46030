package content;

import java.io.IOException;

/**
 * Readable text content of a book or chapter, addressed by byte offset. It is opened, positioned
 * with seek, read from, and closed.
 */
public abstract class ByteSource {

    public abstract void open() throws IOException;

    public abstract void close();

    /**
     * Moves the read position. With absolute false the offset is relative to the current one.
     */
    public abstract void seek(long offset, boolean absolute) throws IOException;

    public abstract long getSize();

    /**
     * The current read position.
     */
    public abstract long getOffset();

    /**
     * The position right after the last paragraph read.
     */
    public long getLocation() {
        return getOffset();
    }

    public abstract String getFilePath();
}
