package playback;

/** A played chapter as the catalog lists see it: its number in the catalog. */
public interface PlayItem {
    int getChapter();
}
