package split;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import textfile.ChapterFile;
import textsource.FileSource;

/**
 * Splitting a local text book into chapters, and reading a chapter back, in either encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterSplitTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsHeadingsInGbkAndReadsThemBack() throws Exception {
        String text = "书名\r\n第一章 开始\r\n正文第一段。\r\n  第二章：继续\r\n正文提到第三章的事。\r\nChapter 3 End\r\n";
        File book = folder.newFile("book.txt");
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write(text.getBytes(Charset.forName("GBK")));
        }
        List<ChapterSplitTask.ChapterEntry> chapters;
        try (ChapterFile file = new ChapterFile(book.getPath(), "r")) {
            chapters = new ChapterSplitTask(file, 0).split();
        }
        assertEquals(3, chapters.size());
        assertEquals("第一章 开始", chapters.get(0).title);
        assertEquals("第二章：继续", chapters.get(1).title);
        assertEquals("Chapter 3 End", chapters.get(2).title);

        FileSource source = new FileSource(book.getPath(), chapters.get(1).offset);
        source.open();
        assertEquals("GBK", source.getEncoding());
        assertEquals("  第二章：继续", source.readParagraph(chapters.get(2).offset).getText());
        assertEquals("正文提到第三章的事。", source.readParagraph(chapters.get(2).offset).getText());
        assertEquals(null, source.readParagraph(chapters.get(2).offset));
    }

    @Test
    public void bookWithoutHeadingsIsOneChapter() throws Exception {
        File book = folder.newFile("plain.txt");
        try (FileOutputStream out = new FileOutputStream(book)) {
            out.write("\uFEFFA short story\nwith no chapters.\n".getBytes("UTF-8"));
        }
        List<ChapterSplitTask.ChapterEntry> chapters;
        try (ChapterFile file = new ChapterFile(book.getPath(), "r")) {
            chapters = new ChapterSplitTask(file, 0).split();
        }
        assertEquals(1, chapters.size());
        assertEquals("A short story", chapters.get(0).title);
        assertEquals(0, chapters.get(0).offset);
        FileSource source = new FileSource(book.getPath(), 0);
        source.open();
        assertEquals("A short story", source.readParagraph(source.getSize()).getText());
    }
}
