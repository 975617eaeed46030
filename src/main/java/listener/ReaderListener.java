package listener;

/** What the reader hears from its chapter cards: the unblock dialog's "do not show again" state (1 on). */
public interface ReaderListener {
    void setTipState(int state);
}
