package g8;

/**
 * Posted when a step of a welfare money task (a chapter-end red packet) has been done: its
 * position in the task's list.
 */
public class WelfareMoneyTaskEvent {
    public final int position;

    public WelfareMoneyTaskEvent(int position) {
        this.position = position;
    }
}
