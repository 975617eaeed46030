package chapter;

import com.talnoria.shucheng.reader.BookInformation;

import content.ByteSource;

import java.io.File;
import java.io.IOException;

import textsource.FileSource;

/**
 * A chapter whose text is a local file.
 */
public class BaseChapter implements BookChapter {
    protected final BookInformation bookInfo;
    protected final int index;
    protected String path;

    public BaseChapter(BookInformation bookInfo, int index, String path) {
        this.bookInfo = bookInfo;
        this.index = index;
        this.path = path;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getPath() {
        return path;
    }

    public boolean isFileExists() {
        return path != null && new File(path).exists();
    }

    @Override
    public String getChapterName() {
        return getTitle();
    }

    @Override
    public String getTitle() {
        return bookInfo == null ? null : bookInfo.getBookName();
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public ByteSource openContent() {
        return new FileSource(getPath(), 0);
    }

    /** The chapter's text as segments: its file's paragraphs. */
    public textsource.ByteSource openSource() {
        return new FileSource(getPath(), 0);
    }

    /** The chapter's whole text, a line per paragraph. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        textsource.ByteSource source = openSource();
        try {
            for (StringBuffer segment = source.readSegment(); segment != null; segment = source.readSegment()) {
                text.append(segment).append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read chapter file: " + getPath(), e);
        } finally {
            source.close();
        }
        return text.toString();
    }
}
