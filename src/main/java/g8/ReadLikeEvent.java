package g8;

/**
 * Posted when the reading preference changed.
 */
public class ReadLikeEvent {
}
