/*
 * Provides an EPUB book on top of an EpubBook instance looked up by file path. getChapter checks
 * the index, loads the section and wraps it in an EpubChapter whose path is the book root plus the
 * section href; loadChapters walks every section through getChapter and reports only those whose
 * title differs from the previous one. An EpubChapter parsed from an HTML file is read through
 * EpubTextSource, which serves paragraph text in order and tracks a character offset that seek can
 * move. onDestroy releases the book.
 */
package com.talnoria.shucheng.reader.impl;

import epubelement.TextParagraph;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import epubparser.EpubParser;
import epubparser.ParsedDocument;
import epubparser.TextSegment;

import com.talnoria.baselib.util.FileUtil;
import com.talnoria.olduiface.bookread.epub.EpubBook;
import com.talnoria.olduiface.bookread.epub.EpubNavigator;
import com.talnoria.olduiface.bookread.epub.EpubSection;
import com.talnoria.shucheng.reader.BookInformation;

import booktype.BookType;

import chapter.BaseChapter;
import chapter.BookChapter;

import exceptions.ChapterIndexException;

import reader.navigation.GroupPageNavigator;
import reader.navigation.PageNavigator;

import java.io.IOException;
import java.util.ArrayList;

import textsource.ByteSource;
import textsource.FileSource;

public class EpubInformation extends AbstractBookInformation {

    public static final Creator<EpubInformation> CREATOR = new Creator<EpubInformation>() {
        @Override
        public EpubInformation createFromParcel(Parcel in) {
            return new EpubInformation(in);
        }

        @Override
        public EpubInformation[] newArray(int size) {
            return new EpubInformation[size];
        }
    };

    @Override
    public BookType getBookType() {
        return BookType.EPUB;
    }

    @Override
    public void saveProgress(int chapterIndex, long textOffset, int pageIndex) {
        super.saveProgress(chapterIndex, textOffset, pageIndex);
        getProgress().setOffset(textOffset);
        // The char offset is an int, so a text offset above Integer.MAX_VALUE is truncated by this
        // cast.
        getProgress().setCharOffset((int) textOffset);
    }

    @Override
    public void loadChapters(@NonNull ChapterCallback callback) {
        EpubBook book = EpubBook.getInstance(getFilePath());
        int chapterCount = book.getChapterCount();
        BookChapter chapter;
        String title = null;
        for (int i = 0; i < chapterCount; i++) {
            chapter = getChapter(i);
            if (chapter != null && !TextUtils.isEmpty(chapter.getPath())) {
                // Consecutive sections with the same title collapse into the first one: titles A,
                // A, B report sections 0 and 2.
                if (!TextUtils.equals(chapter.getChapterName(), title)) {
                    title = chapter.getChapterName();
                    callback.onChapter(chapter);
                }
            }
        }
    }

    @Override
    public BookChapter getChapter(int chapterIndex) {
        EpubBook book = EpubBook.getInstance(getFilePath());
        int chapterCount = book.getChapterCount();
        // Valid indexes run from 0 to count minus one; with 10 sections, index 10 throws
        // ChapterIndexException.
        if (chapterIndex < 0 || chapterIndex >= chapterCount) {
            throw new ChapterIndexException(getBookName(), getBookId(), chapterCount, chapterIndex);
        }
        EpubNavigator navigator = book.getNavigator();
        boolean useCache = isCacheEnabled();
        String rootPath = book.getRootPath(getFilePath());
        EpubSection section = book.getSection(chapterIndex);
        book.loadSection(chapterIndex);
        String fallPath;
        // isCacheEnabled always returns true, so this branch always builds root plus href; the
        // null path is reached only when caching is off and the section is not ready.
        if (useCache || navigator.isSectionReady(chapterIndex)) {
            fallPath = rootPath + section.getHref();
        } else {
            fallPath = null;
        }
        return new EpubChapter(this, section, chapterIndex, fallPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the EpubBook obtained through the static getInstance calls in this class.
        EpubBook.release();
    }

    @Override
    public String getBookId() {
        return super.getBookId();
    }

    /**
     * Reads a parsed document paragraph by paragraph. index is the next segment to examine, offset
     * counts characters already returned, and segmentIndex is a start position inside a paragraph
     * set by a backward seek; segments that are not TextParagraph are skipped.
     */
    private static class EpubTextSource implements ByteSource {

        private int index = 0;

        private long offset;

        private int segmentIndex = 0;

        private long size = -1;

        private ArrayList<TextSegment> segments;

        EpubTextSource(ArrayList<TextSegment> segments) {
            this.segments = segments;
            this.offset = 0L;
        }

        @Override
        public String getCharset() throws IOException {
            // Segments are already Java strings, so no charset is reported.
            return null;
        }

        @Override
        public long skipBytes() throws IOException {
            // Only readSegment, seek, getOffset and getSize are supported; the other positional
            // queries throw UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

        /**
         * Example: with paragraphs abc and de, calls return abc (offset 3), de (offset 5), then
         * null.
         */
        @Override
        public StringBuffer readSegment() throws IOException {
            if (this.segments != null) {
                while (index < segments.size()) {
                    TextSegment segment = segments.get(this.index);
                    if (segment instanceof TextParagraph) {
                        StringBuffer sb = new StringBuffer();
                        if (this.segmentIndex == 0) {
                            sb.append(segment.text);
                        } else {
                            // A pending start from seek applies to this one paragraph only and is
                            // cleared after use.
                            sb.append(segment.text.substring(segmentIndex));
                            this.segmentIndex = 0;
                        }
                        this.index++;
                        this.offset = this.offset + sb.length();
                        return sb;
                    }
                    ++this.index;
                }
            }
            return null;
        }

        @Override
        public void seek(long position, boolean supportMarkMethod) throws IOException {
            while (position > this.offset) {
                // no more text to read: stop instead of looping forever
                if (readSegment() == null) {
                    break;
                }
            }
            if (position < this.offset) {
                index--;
                if (this.index >= 0 && this.index < segments.size()) {
                    TextSegment segment = segments.get(this.index);
                    if (segment instanceof TextParagraph) {
                        this.segmentIndex = (int) ((segment.text.length()) - (offset - position));
                    }
                }
                this.offset = position;
            }
        }

        @Override
        public long available() throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getFileName() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getLocation() throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getOffset() {
            return this.offset;
        }

        @Override
        public long getSize() throws IOException {
            // A size of -1 means not yet computed; the sum of paragraph text lengths is computed
            // once and cached.
            if (this.size < 0) {
                size = 0;
                for (TextSegment segment : segments) {
                    if (segment instanceof TextParagraph) {
                        if (!TextUtils.isEmpty(segment.text)) {
                            size += segment.text.length();
                        }
                    }
                }
            }
            return this.size;
        }

        @Override
        public void close() {

        }
    }

    public static class EpubChapter extends BaseChapter {

        private EpubSection section;

        EpubChapter(BookInformation information, EpubSection section, int chapterIndex, String chapterPath) {
            super(information, chapterIndex, chapterPath);
            this.section = section;
        }

        @Override
        public ByteSource openSource() {
            final String path = getPath();
            FileSource source = new FileSource(path, 0L);
            if (FileUtil.isHtmlFile(path)) {
                ParsedDocument document;
                EpubParser parser = new EpubParser();
                try {
                    document = parser.parse(path, source.detectEncoding());
                    return new EpubTextSource(document.segments);
                } finally {
                    source.close();
                }
            } else {
                return source;
            }
        }

        @Override
        public String getText() {
            return section.getText();
        }

        /**
         * Availability depends only on whether the chapter file exists.
         */
        public boolean isAvailable() {
            if (isFileExists()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public PageNavigator getCatalogLoader() {
        EpubBook book = EpubBook.getInstance(getFilePath());
        // The catalog groups come from the EpubBook for this file path.
        return new GroupPageNavigator(this, book.getCatalogGroups());
    }

    EpubInformation() {
    }

    private EpubInformation(Parcel in) {
        super(in);
    }

}
