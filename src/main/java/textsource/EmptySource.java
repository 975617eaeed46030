package textsource;

import content.ByteSource;

/**
 * Content with no text, given for disabled chapters.
 */
public class EmptySource extends ByteSource {
    public static final EmptySource INSTANCE = new EmptySource();

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public void seek(long offset, boolean absolute) {
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public long getOffset() {
        return 0;
    }

    @Override
    public String getFilePath() {
        return null;
    }
}
