/*
 * Shows an ad item as a bookshelf card with a close button, using one of two layouts chosen by the
 * payload's "shelf_mode". createView inflates one layout for mode 1 and another for any other
 * mode. It rebinds views and data only on the first call or when the mode changes, then defers to
 * the base createView. bindAd, onCreateContent and onExposeAt each call the base bindAd; bindAd
 * and onExposeAt also report a "view_shelf_ad_module" event with a position. isPartlyHidden
 * measures on-screen area, and the close button runs the listener given to setCloseListener.
 */
package ad.module;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import adcore.AdClickBinder;
import admodel.AdItem;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;

import stats.AdStatsReporter;
import app.glide.ImageLoader;

public class ShelfAdModule extends AdModuleView {

    private ImageView adImage;
    private TextView titleView1;
    private TextView titleView2;
    private ImageView sourceLogo;
    private ViewGroup layoutContainer;
    private ViewGroup realContainer;
    private TextView sourceView;
    private ImageView closeButton;
    /**
     * Read at click time, so a listener set after binding still takes effect.
     */
    private Runnable closeListener;
    /**
     * Together with shelfMode, this decides whether createView must inflate again.
     */
    private boolean inflated = false;
    private int shelfMode;

    public ShelfAdModule(Context context) {
        super(context);
    }

    /**
     * Fills the cached views from the AdItem in moduleData, with no template check. Image, titles
     * and source label are set on every call. Failures are logged through LogUtil and swallowed.
     */
    private void bindData() {
        try {
            if (contentView == null) {
                return;
            }
            if (moduleData == null || moduleData.getData() == null) {
                return;
            }
            AdItem adItem = (AdItem) moduleData.getData();

            if (!TextUtils.isEmpty(adItem.getImageUrl())) {
                // A URL image is shown with rounded corners; a drawable is used only when the URL
                // is empty.
                ImageLoader.getInstance().displayRoundImage(contextRef.get(), adImage, adItem.getImageUrl(), 4);
            } else if (adItem.getImageDrawable() != null){
                adImage.setImageDrawable(adItem.getImageDrawable());
            }
            titleView1.setText(adItem.getTitle());
            Utils.setStrokeText(titleView1, 500);
            titleView2.setText(adItem.getDescription());

            // 根据来源类型选择显示的来源文字
            if (adItem.getSourceType() > 0) {
                if (!TextUtils.isEmpty(adItem.getSourceName())) {
                    if (sourceView != null) {
                        sourceView.setText(adItem.getSourceName());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(adItem.getPlatformName())) {
                    if (sourceView != null) {
                        sourceView.setText(adItem.getPlatformName());
                    }
                }
            }

            bindClick(contentView.findViewById(R.id.ad_layout_container), adItem);

            attachAdView(realContainer, adItem);
            markTitleView(titleView1);

            // The ids must exist in both shelf layouts, since layoutRes can be either one.
            adItem.setViewBinder(new AdClickBinder().layoutId(getLayoutRes())
                    .titleId(R.id.title1).descId(R.id.title2)
                    .imageId(R.id.ad_image).mediaId(R.id.ad_media));
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    @Override
    public void bindAd() {
        super.bindAd();
        // This path always reports position 0; onExposeAt reports the caller's position instead.
        AdStatsReporter.onEvent(contextRef.get(), "view_shelf_ad_module", new Pair<>("pos", 0));
    }

    @Override
    public boolean isPartlyHidden() {
        // Returns false while there is no view or the base has not marked the ad bound.
        if (contentView == null || !bound) {
            return false;
        }
        Rect localRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, which counts
        // as hidden.
        if (contentView.getGlobalVisibleRect(localRect)) {
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            // Integer halves apply here. For example, a 300×101 view showing 300×49 gives 49 < 50,
            // so it is hidden; 300×50 would not be.
            if (localRect.width() < w / 2 || localRect.height() < h / 2) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void setCloseListener(Runnable onCloseAdListener) {
        this.closeListener = onCloseAdListener;
    }

    @Override
    public View createView(Bundle payload) {
        // Defaults to mode 1 when the payload is null or lacks the key.
        int shelfMode = 1;
        if (payload != null) {
            shelfMode = payload.getInt("shelf_mode", 1);
        }
        // For example, a first call with mode 2 inflates the second layout. A repeat call with
        // mode 2 skips inflation, and a later call with mode 1 inflates again, replacing
        // contentView.
        if (!inflated || shelfMode != this.shelfMode) {
            inflated = true;
            this.shelfMode = shelfMode;
            if (shelfMode == 1) {
                // Inflated with no parent, so the root's layout parameters from XML are not
                // applied.
                contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_shelf_ad, null, false);
                layoutRes = R.layout.module_shelf_ad;
            } else {
                contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_shelf_ad_lm, null, false);
                layoutRes = R.layout.module_shelf_ad_lm;
            }

            // Runs before bindData because bindData uses the view references cached here. After
            // reinflation, the old references would point at the discarded layout.
            bindViews(null, payload);

            // Uses whatever data was stored earlier. With none, bindData returns early, and a
            // later setData fills the views.
            bindData();
        }
        return super.createView(payload);
    }

    /** The shelf's card in the payload's shelf mode (createView), bound to its ad. */
    @Override
    public View onCreateContent(Bundle payload) {
        // Calls the base bindAd directly rather than this class's bindAd, so no stats event is
        // sent here.
        View card = createView(payload);
        super.bindAd();
        return card;
    }

    @Override
    public void onExposeAt(Bundle extras) {
        // Position stays 0 when extras are null; getInt also returns 0 when the key is absent.
        int pos = 0;
        if (extras != null) {
            pos = extras.getInt("pos");
        }
        super.bindAd();
        AdStatsReporter.onEvent(contextRef.get(), "view_shelf_ad_module", new Pair<>("pos", pos));
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup parent,  boolean attachToRoot) {
        // 视图在 createView 中按书架模式创建
        return contentView;
    }

    @Override
    public void bindViews(View view, Bundle payload) {
        // Lookups go through contentView, not the view argument.
        if (this.contentView == null) {
            return;
        }
        layoutContainer = this.contentView.findViewById(R.id.ad_layout_container);
        adImage = this.contentView.findViewById(R.id.ad_image);
        titleView1 = this.contentView.findViewById(R.id.title1);
        titleView2 = this.contentView.findViewById(R.id.title2);
        sourceLogo = this.contentView.findViewById(R.id.ad_source_logo_iv);
        sourceView = this.contentView.findViewById(R.id.ad_source_txt);
        realContainer = this.contentView.findViewById(R.id.ad_real_container);
        closeButton = this.contentView.findViewById(R.id.close_ad);
        // Attached again after each reinflation, since each new layout brings a new close button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.run();
                }
            }
        });
    }

    @Override
    public void setData(ModuleData moduleData) {
        // The field is stored before bindData reads it.
        this.moduleData = moduleData;
        bindData();
    }
}
