package ads.loader;

/** A provider of banner ads: the reader shows its ads in a fixed-height strip. */
public class BannerAdProvider extends AdProvider {
}
