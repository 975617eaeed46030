/*
 * Holds one chapter's metadata and lazily opens its byte source from filePath. loadContent, also
 * reached through open, runs once per initialization. It requires the file to exist. For paths
 * containing "Epub" it parses the book through the shared ParsedDocument cache and hands the
 * sections to the source. For titled plain text it collects the trimmed non-blank paragraphs,
 * optionally choosing a start offset by paragraph number. It ends by seeking and marking the
 * chapter initialized. release closes the source and clears the flag so the next load repeats the
 * setup.
 */
package reader.page;

import android.content.Context;
import android.text.TextUtils;

import com.talnoria.baselib.util.FileUtil;

import epub.EpubParser;
import epub.ParsedDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import content.ByteSource;
import textsource.EmptySource;
import textsource.FileSource;
import textsource.Paragraph;

public class TextChapter {
	protected String chapterId;
	protected String chapterTitle;
	protected String author;
	protected int currentPage;
	protected String bookTitle;
	protected int startPage;
	protected String coverUrl;
	protected String bookId;
	protected int pageCount;
	protected String summary;
	protected ByteSource source;
	private int totalPages;
	protected boolean initialized = false;
	private boolean loading;
	/**
	 * Trimmed text of each paragraph with a non-blank character. loadContent fills it once, and
	 * indexOfParagraph searches it.
	 */
	private List<String> paragraphs;
	protected int chapterOrder;
	private boolean locked;
	protected int wordCount;
	protected long sizeBytes = 0;
	protected String description;
	protected int bookVersion;
	private boolean enabled = true;
	/**
	 * Defaults to 1.
	 */
	private int mode = 1;
	protected String sourceId;

	protected Context context;
	public TextChapter(Context context) {
		paragraphs = new ArrayList<String>();
		this.context = context;
	}

	public void setCurrentPage(int currentPage){
		this.currentPage = currentPage;
	}

	public void setChapterOrder(int chapterOrder){
		this.chapterOrder = chapterOrder;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}

	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
		// Also overwrites sourceId; call setSourceId afterwards to use a different id.
		setSourceId(bookId);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSource(ByteSource source) {
		this.source = source;
	}

	public void setLoadingFlag(boolean loading) {
		this.loading = loading;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setBookVersion(int bookVersion) {
		this.bookVersion = bookVersion;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	protected String filePath;

	public void release() {
		if (source != null) {
			// Cleared only when a source exists, so the next loadContent redoes its setup.
			initialized = false;
			source.close();
		}
	}

	public String getChapterId() {
		return chapterId;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public String getAuthor() {
		return author;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public String getBookTitle() {
		return bookTitle;
	}

	public int getStartPage() {
		return startPage;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getMode() {
		return mode;
	}

	public String getBookId() {
		return bookId;
	}

	public int getPageCount() {
		return pageCount;
	}

	public long getSizeBytes() {
		// A value of 0 means not yet known. The size is cached after the first successful read; on
		// failure the error is logged, 0 is returned, and the next call tries again.
		if (sizeBytes == 0 && source != null) {
			try {
				this.sizeBytes = source.getSize();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sizeBytes;
	}

	public String getSummary() {
		return summary;
	}

	public ByteSource getSource() {
		if (!enabled) {
			// A disabled chapter returns the shared empty source and leaves the field untouched.
			return EmptySource.INSTANCE;
		}
		if (source == null) {
			// Created from filePath on first use and kept for later calls.
			this.source = new FileSource(filePath, 0);
		}
		return source;
	}
	public int getTotalPages() {
		return totalPages;
	}

	public int indexOfParagraph(String paragraph) {
		if (paragraph != null)
			paragraph = paragraph.trim();
		// The result is 1-based. A match at list index 2 gives 3; no match, including a null
		// argument, gives -1 + 1 = 0.
		return paragraphs.indexOf(paragraph) + 1;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getSourceId() {
		return sourceId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean hasFile() {
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		return file.exists();
	}

	public void open() throws IOException {
		loadContent(0);
	}

	public void loadContent(int paragraphIndex) throws IOException {
		if (!initialized) {
			File file = new File(filePath);
			// A missing file returns quietly, and initialized stays false.
			if (!file.exists()) {
				return;
			}
			this.source = getSource();
			boolean isEpub = false;
			// EPUB is detected by a case-sensitive "Epub" substring in a valid path, not by the
			// file's content.
			if (FileUtil.isValidPath(filePath) && filePath.contains("Epub")) {
				isEpub = true;
			}
			if (isEpub) {
				EpubParser.init(context);
				if (epubHelper == null) {
					epubHelper = new EpubParser();
				}
				if (source instanceof FileSource) {
					// Parsed documents are cached by path, so other chapters from the same file
					// reuse the parse.
					cacheEntry = ParsedDocument.CACHE.get(filePath);
					if (cacheEntry == null) {
						cacheEntry = epubHelper.parse(filePath, ((FileSource) source).getEncoding());
						ParsedDocument.CACHE.put(filePath, cacheEntry);
					}
					((FileSource) source).setSections(cacheEntry.sections);
				}

			}
			// Starts at the source's current offset and is replaced only when the requested
			// paragraph is reached below.
			long ofs = this.source.getOffset();
			// This local shadows the field and is written back at the end, so filePath becomes the
			// source's own path.
			String filePath = this.source.getFilePath();
			this.sizeBytes = this.source.getSize();
			// Paragraphs are parsed only once, and only for non-EPUB chapters that have a title.
			if (paragraphs.isEmpty() && !TextUtils.isEmpty(chapterTitle) && !isEpub) { // parse paragraphs
				if (source instanceof FileSource) {
					source.seek(0, true);
					int index = 0;
					// read until no further non-empty paragraph is returned
					while (true) {
						// Reads up to the size measured above. An empty paragraph ends the scan
						// just as null does.
						Paragraph entry = ((FileSource) source).readParagraph(sizeBytes);
						if (entry == null || TextUtils.isEmpty(entry.getText())) {
								break;
						}
						String str = entry.getText();
						for (int i = 0; i < str.length(); i++) {
							char c = str.charAt(i);
							// A paragraph counts only if it has a character other than space, CR,
							// LF, ideographic space or NUL. index is the 1-based count of such
							// paragraphs.
							if (	c != ' '
								&&	c != '\r'
								&&	c != '\n'
								&& 	c != '\u3000'
								&&	c != '\0')
							{
								index++;
								// For example, paragraphIndex 5 matches when index reaches 4,
								// taking the source location just after the fourth counted
								// paragraph was read. Values 0 and 1 never match.
								if (paragraphIndex > 0 && paragraphIndex - 1 == index)
									ofs = source.getLocation();
								paragraphs.add(entry.getText().trim());
								break;
							}
						}
					}
				}
			}

			// Restores the position after the paragraph scan has moved it, either to the start
			// offset or to the chosen paragraph location.
			source.seek(ofs, true);
			initialized = true;
			this.filePath = filePath;
		}
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setChapterId(String id) {
		this.chapterId = id;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Created lazily by loadContent for EPUB chapters and reused on later loads.
	 */
	public EpubParser epubHelper;

	/**
	 * The parsed document for this chapter's file, taken from or stored into ParsedDocument.CACHE.
	 */
	public ParsedDocument cacheEntry;
}
