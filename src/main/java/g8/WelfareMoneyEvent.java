package g8;

/**
 * Asks the welfare page to claim a money task reward of the given amount.
 */
public class WelfareMoneyEvent {
    public final int amount;

    public WelfareMoneyEvent(int amount) {
        this.amount = amount;
    }
}
