package search;

/**
 * The search page's keyword helper. The page's completions are made by CompletionPanel, so it
 * holds nothing that release must free.
 */
public class KeywordHelper {

    public void release() {
    }
}
