/*
 * Null-object provider shared through one static instance: it never loads, returns no ad for any
 * position and rejects every item as invalid, while exposure and binding are ignored.
 */
package ads.loader;

import android.view.View;

import admodel.AdItem;


public class EmptyAdLoader extends AdProvider {

    private static EmptyAdLoader INSTANCE = new EmptyAdLoader();

    public static EmptyAdLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean loadAd(int why, int autoload) {
        return false;
    }

    @Override
    public void onAdExposed(AdItem item, View binder) {

    }

    @Override
    public void onAdBound(AdItem item, View binder) {

    }

    @Override
    public AdItem getAd(int pos) {
        return null;
    }

    @Override
    public boolean isValid(AdItem adItem) {
        return false;
    }
}
