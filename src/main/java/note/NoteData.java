package note;

/**
 * A note on the reader's text: the marked text with its place, colour and what the user wrote
 * about it; permanent once the user has kept it.
 */
public class NoteData {
    public Bean bean;
    public boolean isPermanent;
    /** The note menu's names for isPermanent and bean, given as it opens on the note. */
    public transient boolean saved;
    public transient Bean content;

    public NoteData(Bean bean, boolean isPermanent) {
        this.bean = bean;
        this.isPermanent = isPermanent;
    }

    /** What a note keeps. */
    public static class Bean {
        private final String text;
        private final int chapterIndex;
        private final long offset;
        private String noteContent;
        private int colorIndex;

        public Bean(String text, int chapterIndex, long offset, int colorIndex) {
            this.text = text;
            this.chapterIndex = chapterIndex;
            this.offset = offset;
            this.colorIndex = colorIndex;
        }

        public String getText() {
            return text;
        }

        public int getChapterIndex() {
            return chapterIndex;
        }

        public long getOffset() {
            return offset;
        }

        /** What the user wrote about the text; empty for a plain highlight. */
        public String getNoteContent() {
            return noteContent;
        }

        public void setNoteContent(String noteContent) {
            this.noteContent = noteContent;
        }

        public int getColorIndex() {
            return colorIndex;
        }

        public void setColorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
        }
    }
}
