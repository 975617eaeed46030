/*
 * Comparable entry whose compareTo reports every pair as equal, so a stable sort such as
 * Collections.sort keeps the input order.
 */
package app.shelf.list;

public class SortableShelfEntry implements Comparable<SortableShelfEntry> {

    public int compareTo(SortableShelfEntry another) {
        return 0;
    }

    public int getSortOrder() {
        throw null;
    }

    public String getLabel() {
        throw null;
    }
}
