package event;

/**
 * Posted when a VIP order was confirmed paid: the result, where the purchase started, the channel,
 * the price and the order.
 */
public class AdStatReporter {
    public static final int TYPE_SUCCESS = 1;

    public final int type;
    public final String from;
    public final String payChannel;
    public final String price;
    public String orderNum;

    public AdStatReporter(int type, String from, String payChannel, String price) {
        this.type = type;
        this.from = from;
        this.payChannel = payChannel;
        this.price = price;
    }

    public AdStatReporter setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }
}
