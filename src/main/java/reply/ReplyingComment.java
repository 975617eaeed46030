package reply;

import java.io.Serializable;

/**
 * The comment that a reply answers.
 */
public class ReplyingComment implements Serializable {
}
