package comment;

import java.io.Serializable;

/**
 * A comment that the comment page adds to an article.
 */
public class CommentItem implements Serializable {
}
