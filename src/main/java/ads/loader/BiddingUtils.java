package ads.loader;

/** Whether a source's bidding type takes part in bidding (same rule as {@link BiddingTypeHelper}). */
public class BiddingUtils {
    public static boolean isBiddingType(int biddingType) {
        return BiddingTypeHelper.isBidding(biddingType);
    }
}
