package search;

import android.os.Handler;
import android.os.Looper;

import com.talnoria.shucheng.reader.BookInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import content.ByteSource;
import reader.navigation.OffsetPageNavigator;
import reader.navigation.PageNavigator;
import textsource.FileSource;
import textsource.Paragraph;

/**
 * A full-text search in one book: walks the chapters from the start on a worker thread and hands
 * the matches to its listeners on the main thread, a batch per loadMore.
 */
public class SearchSession {
    private static final int SNIPPET = 40;

    /**
     * Receives the results; onResultsChanged comes once the whole book has been searched.
     */
    public interface SearchListener {
        void addResult(SearchResult result);

        void onResultsChanged();
    }

    private final BookInformation bookInfo;
    private final int batchSize;
    private final List<SearchListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile String keyword;
    private volatile boolean searching;
    private volatile boolean finished;
    private volatile int generation;
    private PageNavigator navigator;
    private FileSource source;
    private int chapterIndex;
    private String chapterName;
    private long start;
    private long end;

    public SearchSession(BookInformation bookInfo, int batchSize) {
        this.bookInfo = bookInfo;
        this.batchSize = batchSize;
    }

    public BookInformation getBookInfo() {
        return bookInfo;
    }

    public void addListener(SearchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SearchListener listener) {
        listeners.remove(listener);
    }

    /**
     * Takes listener off; once no listener is left, releases the navigator and stops the worker.
     */
    public void release(SearchListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            reset();
            worker.shutdown();
        }
    }

    /**
     * Starts a search for keyword from the book's start. False when that search is already the
     * current one.
     */
    public boolean search(String keyword) {
        if (keyword.equals(this.keyword)) {
            return false;
        }
        reset();
        this.keyword = keyword;
        return true;
    }

    public void reset() {
        generation++;
        keyword = null;
        searching = false;
        finished = false;
        worker.execute(() -> {
            if (navigator != null) {
                navigator.release();
                navigator = null;
            }
        });
    }

    /**
     * Searches on for the next batch of results.
     */
    public void loadMore() {
        if (keyword == null || finished || searching) {
            return;
        }
        searching = true;
        final int run = generation;
        final String word = keyword;
        worker.execute(() -> {
            List<SearchResult> found = new ArrayList<>();
            boolean done;
            try {
                done = findNext(word, found);
            } catch (IOException e) {
                e.printStackTrace();
                done = false;
            }
            final boolean bookDone = done;
            mainHandler.post(() -> {
                if (run != generation) {
                    return;
                }
                searching = false;
                finished = bookDone;
                for (SearchResult result : found) {
                    for (SearchListener listener : listeners) {
                        listener.addResult(result);
                    }
                }
                if (bookDone) {
                    for (SearchListener listener : listeners) {
                        listener.onResultsChanged();
                    }
                }
            });
        });
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSearching() {
        return searching;
    }

    public boolean isProgressVisible() {
        return true;
    }

    /**
     * Adds up to a batch of matches; true once the book's end is reached.
     */
    private boolean findNext(String word, List<SearchResult> found) throws IOException {
        if (navigator == null) {
            navigator = bookInfo.getCatalogLoader();
            while (navigator.movePrevious()) {
                // back to the first chapter
            }
            chapterIndex = 0;
            openChapter(true);
        }
        while (found.size() < batchSize) {
            Paragraph paragraph = source == null ? null : source.readParagraph(end);
            if (paragraph == null) {
                if (source != null) {
                    // the navigator finds its place from the source's offset
                    source.seek(start, true);
                }
                if (!navigator.moveNext()) {
                    return true;
                }
                chapterIndex++;
                openChapter(false);
                continue;
            }
            String text = paragraph.getText().trim();
            if (chapterName == null && !text.isEmpty()) {
                chapterName = text;
            }
            int match = text.indexOf(word);
            if (match >= 0) {
                found.add(result(word, text, match, paragraph.getOffset()));
            }
        }
        return false;
    }

    /**
     * Takes the current chapter's text range (for one text file, up to the next chapter).
     */
    private void openChapter(boolean first) throws IOException {
        ByteSource content = navigator.getReadContent();
        source = content instanceof FileSource ? (FileSource) content : null;
        chapterName = navigator.getChapterTitle();
        if (source == null) {
            return;
        }
        source.open();
        start = first && navigator instanceof OffsetPageNavigator ? 0 : source.getOffset();
        end = source.getSize();
        if (navigator instanceof OffsetPageNavigator && navigator.moveNext()) {
            end = source.getOffset();
            navigator.movePrevious();
        }
        source.seek(start, true);
    }

    private SearchResult result(String word, String text, int match, long position) {
        String content = text;
        int offset = -1;
        if (text.length() > SNIPPET * 2) {
            int from = Math.max(0, match - SNIPPET);
            content = text.substring(from, Math.min(text.length(), match + word.length() + SNIPPET));
            offset = match - from;
        }
        float progress;
        if (navigator instanceof OffsetPageNavigator) {
            progress = source.getSize() == 0 ? 0 : (float) position / source.getSize();
        } else {
            int chapters = Math.max(1, navigator.getTotalPageCount());
            progress = (chapterIndex + (source.getSize() == 0 ? 0 : (float) position / source.getSize())) / chapters;
        }
        return new SearchResult(word, chapterName, content, offset, progress, chapterIndex, position);
    }
}
