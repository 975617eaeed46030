package adcore;

import android.view.View;

import admodel.AdItem;

/**
 * The part of an ad that binds the SDK's ad to a module's view, reports its exposure, handles a click
 * and is recycled when the module is released.
 */
public interface AdResource {
    void bindView(AdItem adItem, View view);

    void reportExpose(AdItem adItem);

    void handleClick(AdItem adItem, View view);

    void recycle();
}
