package t7;

/**
 * Where listening to a book stopped: the chapter and the offset in it.
 */
public class ListenProgress {
    private final int chapterIndex;
    private final int offset;

    public ListenProgress(int chapterIndex, int offset) {
        this.chapterIndex = chapterIndex;
        this.offset = offset;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getOffset() {
        return offset;
    }
}
