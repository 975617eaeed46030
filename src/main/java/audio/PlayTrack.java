package audio;

import playback.PlayItem;

/**
 * One chapter of an audiobook as the player plays it: book and chapter ids, title, audio address,
 * free type, and the play times the listening helper keeps.
 */
public class PlayTrack implements PlayItem {

    private String bookId;
    private String bookName;
    private String catalogId;
    private String chapterId;
    private int chapterIndex;
    private int trackIndex;
    private int index;
    private String title;
    private String url;
    private String source;
    private String key;
    private int freeType;
    private int chapterFreeType;
    private int playCount;
    private long duration;
    private long lastPosition;
    private long playedTime;
    private long startTime;
    private long lastUpdateTime;
    private long accumulated;
    private long pauseStart;
    private long pauseTime;
    private int networkType;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /** The chapter's number in the catalog, as the catalog lists mark the playing row. */
    public int getChapter() {
        return chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public int getChapterFreeType() {
        return chapterFreeType;
    }

    public void setChapterFreeType(int chapterFreeType) {
        this.chapterFreeType = chapterFreeType;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getAccumulated() {
        return accumulated;
    }

    public void setAccumulated(long accumulated) {
        this.accumulated = accumulated;
    }

    public long getPauseStart() {
        return pauseStart;
    }

    public void setPauseStart(long pauseStart) {
        this.pauseStart = pauseStart;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
