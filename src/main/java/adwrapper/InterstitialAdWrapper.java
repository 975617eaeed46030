package adwrapper;

/** Holds the SDK object of a full-screen (interstitial or reward) ad. */
public class InterstitialAdWrapper {
    private final Object ad;

    public InterstitialAdWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
