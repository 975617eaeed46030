package g8;

/**
 * Posted when the reader's ads have been removed for a while (the remove_advert reward video).
 */
public class RemoveAdEvent {
}
