package event;

/**
 * Posted when the video of the video_unblock_chapter route ends: status 0 when the chapters were
 * unblocked, with the id the opener gave the route.
 */
public class UnblockChapterEvent {
    private final int status;
    private final String id;

    public UnblockChapterEvent(int status, String id) {
        this.status = status;
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
