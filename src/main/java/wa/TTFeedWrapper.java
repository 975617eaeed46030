package wa;

/** Holds the SDK object of a GroMore feed ad. */
public class TTFeedWrapper {
    private final Object ad;

    public TTFeedWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
