/*
 * Fills the splash ad template with an ad item's image, title and source label. onCreateView
 * inflates the splash layout with no parent and records it as layoutRes. bindViews caches child
 * views from contentView, and setData stores the module data and fills them. createView and bindAd
 * only defer to the base class.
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

/**
 * 闪屏广告的广告模板实现
 */
public class SplashAdModule extends AdModuleView {

    private ImageView adImage;
    private TextView titleView;
    private TextView actionButton;
    private ImageView sourceLogo;
    private ViewGroup layoutContainer;
    private ViewGroup realContainer;
    private TextView sourceView;


    public SplashAdModule(Context context) {
        super(context);
    }

    /**
     * Fills the cached views from the AdItem in moduleData. It returns early with no content view
     * or no data. Exceptions are printed and swallowed, so steps after a failure are skipped.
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
               // The URL is preferred; with no URL and no drawable, adImage keeps its earlier
               // image.
               ImageLoader.getInstance().displayImage(contextRef.get(), adImage, adItem.getImageUrl(), 0, 0);
           } else if (adItem.getImageDrawable() != null){
               adImage.setImageDrawable(adItem.getImageDrawable());
           }
           titleView.setText(adItem.getTitle());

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

           if (actionButton != null) {
               if (adItem.isDownload()) {
                   actionButton.setText(contextRef.get().getResources().getString(R.string.down_now));
               } else {
                   actionButton.setText(contextRef.get().getResources().getString(R.string.look_now));
               }
               Drawable drawable = actionButton.getBackground();
               if (drawable instanceof GradientDrawable) {
                   ((GradientDrawable) drawable).setColor(contextRef.get().getResources().getColor(com.qq.e.union.bd.R.color.red_3));
                   ((GradientDrawable) drawable).setCornerRadius(Utils.dp2px(13));
               }
           }

           // Clicks are bound on ad_layout_container, looked up afresh from contentView.
           bindClick(contentView.findViewById(R.id.ad_layout_container), adItem);

           attachAdView(realContainer, adItem);
           markTitleView(titleView);

           // The binder names only title, image and media ids, with no description id.
           adItem.setViewBinder(new AdClickBinder().layoutId(getLayoutRes())
                   .titleId(R.id.title1).imageId(R.id.ad_image).mediaId(R.id.ad_media));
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
        // No extra wrapping; the base view is returned as is.
        return super.createView(payload);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup parent,  boolean attachToRoot) {
        // Inflated with no parent, so the root's XML layout parameters are not applied until the
        // caller adds the view.
        contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_splash_ad, null, false);
        layoutRes = R.layout.module_splash_ad;
        return contentView;
    }

    @Override
    public void bindViews( View view,  Bundle payload) {
        // Lookups use contentView, not the view argument, and do nothing before onCreateView has
        // run.
        if (this.contentView == null) {
            return;
        }
        layoutContainer = this.contentView.findViewById(R.id.ad_layout_container);
        adImage = this.contentView.findViewById(R.id.ad_image);
        titleView = this.contentView.findViewById(R.id.title1);
        sourceLogo = this.contentView.findViewById(R.id.ad_source_logo_iv);
        sourceView = this.contentView.findViewById(R.id.ad_source_txt);
        realContainer = this.contentView.findViewById(R.id.ad_real_container);
    }

    @Override
    public void setData(ModuleData moduleData) {
        // Stored before bindData, which reads the field.
        this.moduleData = moduleData;
        bindData();
    }
}
