package textsource;

import android.text.TextUtils;

import content.ByteSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Text of a local file (a TXT book or a downloaded chapter), read paragraph by paragraph from a
 * byte offset. The encoding is UTF-8 when the file's head decodes as UTF-8 and GBK otherwise. An
 * EPUB's parsed sections can replace the file's bytes (setSections).
 */
public class FileSource extends ByteSource implements textsource.ByteSource {
    private final String filePath;
    private final long startOffset;
    private RandomAccessFile file;
    private byte[] sectionBytes;
    private long offset;
    private long location;
    private long size;
    private String encoding;

    public FileSource(String filePath, long startOffset) {
        this.filePath = filePath;
        this.startOffset = startOffset;
        this.offset = startOffset;
    }

    @Override
    public void open() throws IOException {
        if (file != null || sectionBytes != null) {
            return;
        }
        file = new RandomAccessFile(new File(filePath), "r");
        size = file.length();
        encoding = readEncoding();
        offset = Math.min(startOffset, size);
        location = offset;
    }

    /** The encoding of the file's text, from its head (the file is opened for it). */
    public String detectEncoding() {
        return getEncoding();
    }

    private String readEncoding() throws IOException {
        byte[] head = new byte[(int) Math.min(size, 4096)];
        file.seek(0);
        file.readFully(head);
        return detectEncoding(head);
    }

    /**
     * UTF-8 when the file's first bytes decode as UTF-8 (or start with its byte order mark), else
     * GBK.
     */
    public static String detectEncoding(byte[] head) {
        if (head.length >= 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
            return "UTF-8";
        }
        int end = head.length;
        // a multi-byte character cut at the end of the sample is not an error
        while (end > 0 && end > head.length - 4 && (head[end - 1] & 0xC0) == 0x80) {
            end--;
        }
        if (end > 0 && (head[end - 1] & 0x80) != 0) {
            end--;
        }
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, end));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }

    public String getEncoding() {
        if (encoding == null) {
            try {
                open();
            } catch (IOException e) {
                return "UTF-8";
            }
        }
        return encoding;
    }

    /**
     * Serves the given sections (one string each) in place of the file's bytes.
     */
    public void setSections(List<String> sections) {
        StringBuilder text = new StringBuilder();
        for (String section : sections) {
            text.append(section).append('\n');
        }
        sectionBytes = text.toString().getBytes(StandardCharsets.UTF_8);
        encoding = "UTF-8";
        size = sectionBytes.length;
        offset = Math.min(offset, size);
        location = offset;
    }

    @Override
    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
        }
    }

    @Override
    public void seek(long offset, boolean absolute) throws IOException {
        long target = absolute ? offset : this.offset + offset;
        this.offset = Math.max(0, Math.min(target, size));
        this.location = this.offset;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public long getLocation() {
        return location;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getCharset() {
        return getEncoding();
    }

    /** At the start of the file, skips its UTF-8 byte order mark; returns the bytes skipped. */
    @Override
    public long skipBytes() throws IOException {
        byte[] head = new byte[3];
        if (offset != 0 || size < 3 || read(0, head, 3) < 3
                || (head[0] & 0xff) != 0xEF || (head[1] & 0xff) != 0xBB || (head[2] & 0xff) != 0xBF) {
            return 0;
        }
        seek(3, true);
        return 3;
    }

    /** The next paragraph, or null at the end. */
    @Override
    public StringBuffer readSegment() throws IOException {
        Paragraph paragraph = readParagraph(size);
        return paragraph == null ? null : new StringBuffer(paragraph.getText());
    }

    @Override
    public long available() {
        return size - offset;
    }

    @Override
    public String getFileName() {
        return new File(filePath).getName();
    }

    /**
     * Reads the paragraph (up to and without its line break) from the current offset, but not
     * past limit. Returns null at the limit or the end.
     */
    public Paragraph readParagraph(long limit) throws IOException {
        if (file == null && sectionBytes == null) {
            open();
        }
        long end = Math.min(limit, size);
        if (offset >= end) {
            return null;
        }
        long start = offset;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        boolean lineEnd = false;
        while (offset < end && !lineEnd) {
            int count = read(offset, buffer, (int) Math.min(buffer.length, end - offset));
            if (count <= 0) {
                break;
            }
            int i = 0;
            for (; i < count; i++) {
                if (buffer[i] == '\n') {
                    lineEnd = true;
                    break;
                }
            }
            bytes.write(buffer, 0, i);
            offset += lineEnd ? i + 1 : i;
        }
        location = offset;
        String text = new String(bytes.toByteArray(), Charset.forName(getEncoding()));
        if (start == 0 && text.length() > 0 && text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        if (text.endsWith("\r")) {
            text = text.substring(0, text.length() - 1);
        }
        return new Paragraph(TextUtils.isEmpty(text) ? " " : text, start);
    }

    private int read(long position, byte[] buffer, int length) throws IOException {
        if (sectionBytes != null) {
            int count = (int) Math.min(length, sectionBytes.length - position);
            System.arraycopy(sectionBytes, (int) position, buffer, 0, Math.max(count, 0));
            return count;
        }
        if (file == null) {
            open();
        }
        file.seek(position);
        return file.read(buffer, 0, length);
    }
}
