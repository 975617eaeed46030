/*
 * Plain holder for a shelf entry's name, position, chapter index and path; only position has a
 * setter, so the other fields keep their default values here.
 */
package app.shelf.list;

public class ShelfItem {

    private String name;

    private int position;

    private int chapterIndex;

    private String path;

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getPath() {
        return path;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
