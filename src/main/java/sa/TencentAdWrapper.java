package sa;

/** Holds the SDK object of a GDT self-rendered ad. */
public class TencentAdWrapper {
    private final Object ad;

    public TencentAdWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
