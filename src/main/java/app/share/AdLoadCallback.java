/*
 * Receives the result of the top-ad request that ShareDialog starts and decides whether the ad
 * image slot is shown. An empty or failed load calls ShareDialog.hideAdView. A result whose first
 * bean has a first material with an image URL makes the view visible and starts the image load,
 * giving ImageLoadListener this callback and the material so it can finish binding once the image
 * arrives.
 */
package app.share;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;
import com.tortemex.news2.util.ListUtils;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;
import com.jaltavia.loader.LoadContext;

import java.util.List;

import callback.LoadCallback;

class AdLoadCallback implements LoadCallback<List<PlutusBean>> {
    final ShareDialog shareDialog;
    final GalleryListRecyclingImageView view;
    final Dialog dialog;

    AdLoadCallback(ShareDialog shareDialog, GalleryListRecyclingImageView view, Dialog dialog) {
        this.shareDialog = shareDialog;
        this.view = view;
        this.dialog = dialog;
    }

    private void showAdImage(List<PlutusBean> adBeans) {
        // Only the first bean is used; this is reached only after loadComplete has checked the
        // result list with ListUtils.isBlank.
        PlutusBean beans = adBeans.get(0);
        if (beans == null
                || beans.getAdMaterials() == null || beans.getAdMaterials().isEmpty()) {
            shareDialog.hideAdView(view);
            return;
        }
        AdMaterial material = beans.getAdMaterials().get(0);
        // If the material is null or has no image URL, nothing changes here, and the view keeps
        // whatever visibility it had.
        if (material != null && !TextUtils.isEmpty(material.getImageURL())) {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(material.getImageURL(), new ImageLoadListener(this, material));
        }
    }

    @Override
    public void loadComplete(LoadContext<?, ?, List<PlutusBean>> loadContext) {
        if (ListUtils.isBlank(loadContext) || ListUtils.isBlank(loadContext.getResult())) {
            shareDialog.hideAdView(view);
            return;
        }
        showAdImage(loadContext.getResult());
    }

    @Override
    public void loadFail(LoadContext<?, ?, List<PlutusBean>> loadContext) {
        shareDialog.hideAdView(view);
    }

    @Override
    public void postExecute(LoadContext<?, ?, List<PlutusBean>> loadContext) {

    }
}
