package adwrapper;

/** Holds the SDK object of a Baidu ad. */
public class BaiduAdWrapper {
    private final Object ad;

    public BaiduAdWrapper(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
