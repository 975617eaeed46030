package imageloader;

import android.widget.ImageView;

import java.util.ArrayList;

import imageload.ImageOptions;

/**
 * Loads a feed item's picture from its link into its ImageView. The callers pass an empty list
 * and false for the gallery's other pictures and its GIF flag, which this loader does not use.
 */
public class ImageViewLoader {

    public static void loadImage(ImageView imageView, ArrayList<String> otherUrls, String url, boolean gif) {
        if (imageView == null) {
            return;
        }
        ImageLoader.load(new ImageOptions.ImageOptionsBuilder(imageView.getContext(), url).setImageView(imageView).build());
    }
}
