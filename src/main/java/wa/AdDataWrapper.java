package wa;

/** Holds the SDK object of a GDT self-rendered ad. */
public class AdDataWrapper {
    private final Object ad;

    public AdDataWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
