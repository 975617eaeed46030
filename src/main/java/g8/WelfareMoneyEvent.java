package g8;

import event.BaseEvent;

/**
 * Asks the welfare page to claim a money task reward of the given amount (a money step's link
 * posts it).
 */
public class WelfareMoneyEvent extends BaseEvent {
    public final int amount;

    public WelfareMoneyEvent(int amount) {
        this.amount = amount;
    }
}
