/*
 * Shows one ad item as a feed module. onCreateView inflates the ad layout and records its id,
 * onViewCreated looks up the child views and keeps them in fields, and setData stores the module
 * data and fills those views from it. bindData reads those view fields, so onViewCreated must run
 * before setData.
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

import admodel.AdItem;
import adcore.AdClickBinder;

import app.glide.ImageLoader;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;

public class AiPlayAdView extends AdModuleView {

    private ViewGroup layoutContainer;
    private ImageView adImage;
    private TextView titleView;
    private ImageView sourceLogoView;
    private TextView sourceTextView;
    private ViewGroup realContainer;
    private TextView actionButton;

    public AiPlayAdView(Context context) {
        super(context);
    }

    /**
     * Reads the module payload as an AdItem; a payload of another type throws ClassCastException,
     * which the catch prints and ignores, so nothing is bound. It returns without change when no
     * content view exists or the data is missing.
     */
    private void bindData() {
        try {
            if (contentView == null) {
                return;
            }
            if (this.moduleData != null && this.moduleData.getData() != null) {
                AdItem adItem = (AdItem) moduleData.getData();
                // A non-empty image URL takes precedence. The item's drawable is used only when
                // the URL is null or empty, and if both are absent the image view keeps whatever
                // it showed before.
                if (!TextUtils.isEmpty(adItem.getImageUrl())) {
                    ImageLoader.getInstance().loadImage(contextRef.get(), adImage,
                            adItem.getImageUrl(), 0, 0);
                } else {
                    if (adItem.getImageDrawable() != null) {
                        adImage.setImageDrawable(adItem.getImageDrawable());
                    }
                }

                titleView.setText(adItem.getTitle());
                // The source type decides which label is shown as the ad source
                if (adItem.getSourceType() > 0) {
                    // A positive source type shows the source name, while zero or a negative value
                    // shows the source label. If the chosen text is empty, the previous text stays
                    // and the other field is not tried.
                    if (!TextUtils.isEmpty(adItem.getSourceName())) {
                        if (sourceTextView != null) {
                            sourceTextView.setText(adItem.getSourceName());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(adItem.getSourceLabel())) {
                        if (sourceTextView != null) {
                            sourceTextView.setText(adItem.getSourceLabel());
                        }
                    }
                }

                // Download ads get the down_now text and every other ad gets look_now.
                if (adItem.isDownloadAd()) {
                    actionButton.setText(contextRef.get().getResources().getString(R.string.down_now));
                } else {
                    actionButton.setText(contextRef.get().getResources().getString(R.string.look_now));
                }

                // The red fill and 13dp corner radius are applied only when the inflated button
                // background is a GradientDrawable; any other background is left as it is.
                Drawable background = actionButton.getBackground();
                if (background instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    gradientDrawable.setColor(contextRef.get().getResources().getColor(com.qq.e.union.bd.R.color.red_3));
                    gradientDrawable.setCornerRadius(Utils.dp2px(13.0F));
                }

                bindClick(contentView.findViewById(R.id.ad_layout_container), adItem);
                attachAdView(realContainer, adItem);
                markTitleView(titleView);

                // These view ids must exist in module_ai_play_ad, because they are registered
                // against the same layout that onCreateView inflates.
                adItem.bindViews(new AdClickBinder().layoutId(getLayoutRes())
                        .titleId(R.id.title1)
                        .imageId(R.id.ad_image)
                        .mediaId(R.id.ad_media));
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
    public View onCreateContent(Bundle bundle) {
        return super.onCreateContent(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // The layout is inflated without a parent, so the container and attach arguments are not
        // used; layoutRes is set to the same layout id.
        contentView = LayoutInflater.from(contextRef.get())
                .inflate(R.layout.module_ai_play_ad, null, false);
        layoutRes = R.layout.module_ai_play_ad;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If onCreateView produced no view, all view fields stay null and bindData would fail
        // inside its catch.
        if (contentView == null) {
            return;
        }
        layoutContainer = contentView.findViewById(R.id.ad_layout_container);
        adImage = contentView.findViewById(R.id.ad_image);
        titleView = contentView.findViewById(R.id.title1);
        sourceLogoView = contentView.findViewById(R.id.ad_source_logo_iv);
        sourceTextView = contentView.findViewById(R.id.ad_source_txt);
        realContainer = contentView.findViewById(R.id.ad_real_container);
        actionButton = contentView.findViewById(R.id.jump_tv);
    }

    @Override
    public void setData(ModuleData data) {
        // Each call stores the new data and rebinds it at once to the existing views.
        this.moduleData = data;
        bindData();
    }
}
