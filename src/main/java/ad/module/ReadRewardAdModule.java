/*
 * Shows an ad item as a text-and-image card inside the reading screen. onCreateView inflates the
 * read reward layout synchronously and records it as layoutRes. bindViews caches child views from
 * contentView, and setData stores the module data and fills them. createView wraps the base view
 * in a 60 dp NoSlidingFrameLayout only when the ad comes from a NativeExpressAdLoader or a
 * BannerAdProvider; in every other case it returns the base view unchanged.
 */
package ad.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adcore.AdClickBinder;
import admodel.AdItem;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.textpanel.draw.NoSlidingFrameLayout;
import com.talnoria.shucheng.modularize.common.ModuleData;

import ads.loader.BannerAdProvider;
import ads.loader.NativeExpressAdLoader;
import app.glide.ImageLoader;

/**
 * 阅读界面内的奖励文本广告
 */
public class ReadRewardAdModule extends AdModuleView {

    private ImageView adImage;
    private ImageView adIcon;
    private TextView titleView;
    private TextView descView;
    private TextView typeView;
    private TextView sourceView;
    private ViewGroup realContainer;

    public ReadRewardAdModule(Context context) {
        super(context);
    }

    /**
     * Fills the cached views from the AdItem in moduleData. It returns early with no content view
     * or no data. The own-view branch runs only when the ad has no template view. Clicks, ad
     * attachment, title marking and the view binder follow in every case. Exceptions are printed
     * and swallowed, leaving later steps undone.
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
            Utils.applyBoldText(typeView);
            // With a template view present, image, icon, text and source label are all left
            // untouched.
            if (adItem.getTemplateView() == null) {
                adImage.setVisibility(View.VISIBLE);
                adIcon.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                typeView.setVisibility(View.VISIBLE);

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

                // The URL is preferred; with no URL and no drawable, the previous image stays.
                if (!TextUtils.isEmpty(adItem.getImageUrl())) {
                    ImageLoader.getInstance().loadBitmap(contextRef.get(), adItem.getImageUrl(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            adImage.setImageBitmap(resource);
                            // After the asynchronous load, the image fades from 0.5 to full alpha
                            // over 800 ms.
                            Animation anim = new AlphaAnimation(0.5f,1.0f);
                            anim.setDuration(800);
                            adImage.startAnimation(anim);
                        }
                    });
                } else if (adItem.getImageDrawable() != null) {
                    adImage.setImageDrawable(adItem.getImageDrawable());
                }

                Utils.applyBoldText(titleView);
                titleView.setText(adItem.getTitle());
                descView.setText(adItem.getDescription());
                // The label resource is chosen by isDownload.
                typeView.setText(adItem.isDownload() ? R.string.label_download : R.string.label_view);
            }
            bindClick(contentView.findViewById(R.id.ad_layout_container), adItem);

            // realContainer is the slot where attachAdView places the ad's own view.
            attachAdView(realContainer, adItem);
            markTitleView(titleView);

            // Ids and layoutRes here must match the read reward layout, or the binder points at
            // missing views.
            adItem.setViewBinder(new AdClickBinder().layoutId(getLayoutRes())
                    .titleId(R.id.bottom_ad_title).descId(R.id.bottom_ad_desc)
                    .imageId(R.id.bottom_ad_image).mediaId(R.id.ad_media));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAd() {
        super.bindAd();

    }

    @Override
    public View createView(Bundle payload) {
        View resultView = super.createView(payload);
        // Each branch that does not wrap returns the base result unchanged, including when it is
        // null.
        if (resultView != null && moduleData != null && moduleData.getData() != null) {
            AdItem adItem = (AdItem) moduleData.getData();
            if (adItem != null) {
                // Only these two provider types get the 60 dp container; other providers keep the
                // base view's own sizing.
                if (adItem.provider instanceof NativeExpressAdLoader || adItem.provider instanceof BannerAdProvider) {
                    NoSlidingFrameLayout frameLayout = new NoSlidingFrameLayout(contextRef.get());
                    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(60)));
                    // Detached first, since addView throws for a view that already has a parent.
                    Utils.removeFromParent(resultView);
                    frameLayout.addView(resultView);
                    return frameLayout;
                } else {
                    return resultView;
                }
            } else {
                return resultView;
            }
        } else {
            return resultView;
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup parent, boolean attachToRoot) {
        // The caller's parent and attachToRoot are passed through. When attachToRoot is true,
        // LayoutInflater returns parent instead of the inflated layout, so contentView then refers
        // to parent.
        contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_read_reward_ad_layout, parent, attachToRoot);
        layoutRes = R.layout.module_read_reward_ad_layout;
        return contentView;
    }

    @Override
    public void bindViews(View view, Bundle payload) {
        // Lookups use contentView, not the view argument; nothing is cached before onCreateView
        // has run.
        if (this.contentView == null) {
            return;
        }
        adImage = this.contentView.findViewById(R.id.bottom_ad_image);
        adIcon = this.contentView.findViewById(R.id.bottom_ad_icon);
        titleView = this.contentView.findViewById(R.id.bottom_ad_title);
        descView = this.contentView.findViewById(R.id.bottom_ad_desc);
        typeView = this.contentView.findViewById(R.id.bottom_ad_type);
        sourceView = this.contentView.findViewById(R.id.ad_source_txt);
        realContainer = this.contentView.findViewById(R.id.ad_real_container);
    }

    @Override
    public void setData(ModuleData moduleData) {
        // The field is stored before bindData, which reads it.
        this.moduleData = moduleData;
        bindData();
    }
}
