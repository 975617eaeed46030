package devtools;

/** One row of the debug helper's switch-server list: a label and its URL or value. */
public class UrlItem {
    public final String name;
    public final String url;

    public UrlItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
