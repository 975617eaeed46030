/*
 * Feed ad card built from R.layout.module_ai_play_ad: onCreateView inflates the layout,
 * onViewCreated looks up its child views, and setData stores the ModuleData and fills those views
 * from the AdItem. Filling sets image, title, a source or description line and the action button,
 * then wires clicks, media and the AdClickBinder view ids, and registers the container as
 * clickable after the current UI message. The child views must be found before setData runs, since
 * renderAd reads them directly.
 */
package ad.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adcore.AdClickBinder;
import admodel.AdItem;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;

import app.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeedAdViewHolder extends AdModuleView {

    /**
     * Card root; both the click listener and the provider's clickable-view registration use this
     * view.
     */
    private ViewGroup adLayoutContainer;
    private ImageView imageView;
    private TextView titleView;
    private ImageView sourceLogoView;
    private TextView sourceTextView;
    private ViewGroup mediaContainer;
    private TextView actionButton;

    public FeedAdViewHolder(Context context) {
        super(context);
    }


    /**
     * Any exception while filling views is caught and logged, so a missing view leaves the card
     * partly filled instead of failing setData.
     */
    private void renderAd() {
        try {
            if (rootView == null) {
                return;
            }
            if (moduleData == null || moduleData.getData() == null) {
                return;
            }
            final AdItem adItem = (AdItem) moduleData.getData();
            // A non-empty image URL wins over a drawable; with neither, the image view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(adItem.getImageUrl())) {
                ImageLoader.getInstance().load(contextRef.get(), imageView, adItem.getImageUrl(), 0, 0);
            } else if (adItem.getImageDrawable() != null) {
                imageView.setImageDrawable(adItem.getImageDrawable());
            }
            titleView.setText(adItem.getTitle());
            // A positive source flag shows the source text; zero or negative shows the
            // description. Empty text leaves the view's text unchanged.
            if (adItem.getSourceFlag() > 0) {
                if (!TextUtils.isEmpty(adItem.getSourceText())) {
                    if (sourceTextView != null) {
                        sourceTextView.setText(adItem.getSourceText());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(adItem.getDescription())) {
                    if (sourceTextView != null) {
                        sourceTextView.setText(adItem.getDescription());
                    }
                }
            }
            if (adItem.isDownloadAd()) {
                actionButton.setText(contextRef.get().getResources().getString(R.string.down_now));
            } else {
                actionButton.setText(contextRef.get().getResources().getString(R.string.look_now));
            }
            Drawable backgroundDrawable = actionButton.getBackground();
            // Only a GradientDrawable background is recoloured and rounded; any other background
            // is kept as it is.
            if (backgroundDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;
                gradientDrawable.setColor(contextRef.get().getResources().getColor(com.qq.e.union.bd.R.color.red_3));  // 动态修改颜色
                gradientDrawable.setCornerRadius(Utils.dp2px(13));  // 动态修改圆角
            }
            // Clicks go through the card container, while attachAdView fills mediaContainer from
            // the item.
            bindClick(rootView.findViewById(R.id.ad_layout_container), adItem);
            attachAdView(mediaContainer, adItem);
            markTitleView(titleView);
            // Records which ids in this layout hold the title, image and media views.
            adItem.setViewBinder(new AdClickBinder()
                    .setLayoutId(getLayoutRes())
                    .setTitleId(R.id.title1)
                    .setImageId(R.id.ad_image)
                    .setMediaId(R.id.ad_media));
            // View.post runs the task once the container is attached and the current UI message
            // has finished, so registration sees the filled views.
            adLayoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    registerClickableViews(adItem);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers only the card container as clickable; a null provider skips registration.
     */
    private void registerClickableViews(AdItem adItem) {
        try {

            if (adItem.provider != null) {
                List<View> clickedViews = new ArrayList<>();
                clickedViews.add(adLayoutContainer);
                adItem.provider.registerClickViews(clickedViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bindAd() {
        super.bindAd();

    }

    @Override
    public View onCreateContent(Bundle savedInstanceState) {
        return super.onCreateContent(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated with no parent, so the layout root's own layout attributes are not applied;
        // layoutRes is set to the same layout for getLayoutRes and the view binder.
        rootView = LayoutInflater.from(contextRef.get())
                .inflate(R.layout.module_ai_play_ad, null, false);
        layoutRes = R.layout.module_ai_play_ad;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a root from onCreateView no views are looked up, and renderAd later returns
        // early.
        if (rootView == null) {
            return;
        }
        adLayoutContainer = rootView.findViewById(R.id.ad_layout_container);
        imageView = rootView.findViewById(R.id.ad_image);
        titleView = rootView.findViewById(R.id.title1);
        sourceLogoView = rootView.findViewById(R.id.ad_source_logo_iv);
        sourceTextView = rootView.findViewById(R.id.ad_source_txt);
        mediaContainer = rootView.findViewById(R.id.ad_real_container);
        actionButton = rootView.findViewById(R.id.jump_tv);
    }

    @Override
    public void setData(ModuleData moduleData) {
        // Stored before rendering because renderAd reads moduleData; bound is not reset, so bindAd
        // after a second setData does nothing.
        this.moduleData = moduleData;
        renderAd();
    }
}
