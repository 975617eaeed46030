package app.glide;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    public static ImageLoader getInstance() { return INSTANCE; }
    public static ImageLoader instance() { return INSTANCE; }
}
