package ads.loader;

/** Bidding types of an ad source: 1 client bidding, 2 server bidding, 0 waterfall. */
public class BiddingTypeHelper {
    public static boolean isBidding(int biddingType) {
        return biddingType == 1 || biddingType == 2;
    }
}
