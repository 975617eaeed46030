/*
 * Holds a single process-wide LruCache of bitmaps keyed by integer; sizeOf counts each entry as 1
 * against a limit of 1, so adding a bitmap evicts the previous one.
 */
package app.reader.page;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache<Integer, Bitmap> {

    private static BitmapCache instance = new BitmapCache(1);

    private BitmapCache(int maxSize) {
        super(maxSize);
    }

    public static BitmapCache getInstance() {
        return instance;
    }

    @Override
    protected int sizeOf(Integer key, Bitmap value) {
        return 1;
    }
}
