package adaction;

/** Holds the SDK ad whose clicks an item hands on (the SDK itself opens the landing page). */
public class AdClickHandler {
    private final Object ad;

    public AdClickHandler(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
