package ads.loader;

import android.view.View;

import adcore.AdResource;
import admodel.AdItem;

/**
 * Base of the feed/express ad providers: a provider loads items for an ad site and binds each item it
 * loaded to the view a module shows it in.
 */
public abstract class AdProvider implements AdResource {
    /** Binds a loaded item to its module's view; the SDK then reports show and click. */
    public void onAdBound(AdItem item, View view) {
    }

    /** Called when the module reports the item as seen. */
    public void onAdExposed(AdItem item, View view) {
    }

    @Override
    public void bindView(AdItem adItem, View view) {
        onAdBound(adItem, view);
    }

    @Override
    public void reportExpose(AdItem adItem) {
        onAdExposed(adItem, null);
    }

    @Override
    public void handleClick(AdItem adItem, View view) {
    }

    @Override
    public void recycle() {
    }
}
