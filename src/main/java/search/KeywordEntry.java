package search;

import java.io.Serializable;

/**
 * A keyword offered as a completion.
 */
public class KeywordEntry implements Serializable {
    public final String keyword;

    public KeywordEntry(String keyword) {
        this.keyword = keyword;
    }
}
