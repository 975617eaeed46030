package adview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import admodel.AdItem;

/**
 * The view an ad module shows for an item: the ad's own (template) view, sized to the module, or the
 * module's root view when the ad has none.
 */
public class AdViewFactory {
    public static View createAdView(Context context, View root, AdItem adItem, int width, int height) {
        View adView = adItem.getAdView();
        if (adView == null) {
            return root;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return adView;
    }

    public static View create(Context context, View root, AdItem adItem, int width, int height) {
        return createAdView(context, root, adItem, width, height);
    }
}
