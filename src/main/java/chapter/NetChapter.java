package chapter;

import com.talnoria.shucheng.reader.BookInformation;

import content.ByteSource;

import download.CatalogResult;

/**
 * A chapter of an online book. Its text is downloaded from the server to the chapter path the
 * first time it is opened.
 */
public class NetChapter extends BaseChapter {
    private final CatalogResult info;

    public NetChapter(BookInformation bookInfo, int index, String path, CatalogResult info) {
        super(bookInfo, index, path);
        this.info = info;
    }

    @Override
    public String getTitle() {
        return info.getChapterName();
    }

    @Override
    public ByteSource openContent() {
        if (!isFileExists()) {
            info.download();
        }
        return super.openContent();
    }
}
