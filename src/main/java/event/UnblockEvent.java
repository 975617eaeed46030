package event;

/** As {@link UnblockChapterEvent}, for the dialog's video: code 0 when unblocked, and the opener's id as target. */
public class UnblockEvent {
    private final int code;
    private final String target;

    public UnblockEvent(int code, String target) {
        this.code = code;
        this.target = target;
    }

    public int getCode() {
        return code;
    }

    public String getTarget() {
        return target;
    }
}
