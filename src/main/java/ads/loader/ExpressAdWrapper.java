package ads.loader;

/** Holds the SDK object of an express (template) ad. */
public class ExpressAdWrapper {
    private final Object ad;

    public ExpressAdWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
