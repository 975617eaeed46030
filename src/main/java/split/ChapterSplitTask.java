package split;

import android.os.Handler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Pattern;

import textfile.ChapterFile;
import textsource.FileSource;

/**
 * Finds the chapters of a local text book: each line that reads as a chapter heading ("第十二章 ...",
 * "卷三", "Chapter 4 ...", "序章", ...) starts a chapter at its byte offset. Progress (0-78) goes to the
 * handler as the message's what.
 */
public class ChapterSplitTask {
    private static final Pattern HEADING = Pattern.compile(
            "^(第[0-9０-９零〇一二三四五六七八九十百千万两]+[章节回卷集部篇]"
                    + "|卷[0-9零〇一二三四五六七八九十百千]+"
                    + "|(?i:chapter)\\s*[0-9IVXLC]+"
                    + "|序章|序言|楔子|引子|尾声|后记|番外)(\\s.*|[：:].*|)$");
    private static final int MAX_HEADING_LENGTH = 40;

    /**
     * A chapter found: its heading and where it starts.
     */
    public static class ChapterEntry {
        public final String title;
        public final long offset;

        public ChapterEntry(String title, long offset) {
            this.title = title;
            this.offset = offset;
        }
    }

    private final ChapterFile file;
    private final int code;
    private volatile Handler handler;
    private volatile boolean cancel;
    private volatile boolean exit;

    public ChapterSplitTask(ChapterFile file, int code) {
        this.file = file;
        this.code = code;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    /**
     * The chapters in file order, or null when cancelled. A book without headings is one chapter
     * named by its first line.
     */
    public ArrayList<ChapterEntry> split() throws IOException {
        long length = file.length();
        byte[] head = new byte[(int) Math.min(length, 4096)];
        file.seek(0);
        file.readFully(head);
        Charset charset = Charset.forName(FileSource.detectEncoding(head));
        ArrayList<ChapterEntry> entries = new ArrayList<>();
        String firstLine = null;
        byte[] buffer = new byte[16384];
        java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
        long position = 0;
        long lineStart = 0;
        int lastPercent = -1;
        file.seek(0);
        int count;
        while ((count = file.read(buffer)) > 0) {
            if (cancel || exit) {
                return null;
            }
            for (int i = 0; i < count; i++, position++) {
                if (buffer[i] != '\n') {
                    line.write(buffer[i]);
                    continue;
                }
                String text = clean(new String(line.toByteArray(), charset));
                if (firstLine == null && !text.isEmpty()) {
                    firstLine = text;
                }
                if (!text.isEmpty() && text.length() <= MAX_HEADING_LENGTH && HEADING.matcher(text).matches()) {
                    entries.add(new ChapterEntry(text, lineStart));
                }
                line.reset();
                lineStart = position + 1;
            }
            int percent = (int) (position * 78 / Math.max(1, length));
            Handler h = handler;
            if (h != null && percent != lastPercent) {
                lastPercent = percent;
                h.sendEmptyMessage(percent);
            }
        }
        String text = clean(new String(line.toByteArray(), charset));
        if (!text.isEmpty() && text.length() <= MAX_HEADING_LENGTH && HEADING.matcher(text).matches()) {
            entries.add(new ChapterEntry(text, lineStart));
        }
        if (entries.isEmpty()) {
            entries.add(new ChapterEntry(firstLine == null ? text : firstLine, 0));
        }
        return entries;
    }

    private static String clean(String line) {
        return line.replace("\uFEFF", "").replace('\u3000', ' ').trim();
    }
}
