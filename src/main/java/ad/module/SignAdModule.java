/*
 * Shows an ad item as a card with a call-to-action button. onCreateView inflates the sign layout
 * without attaching it, bindViews caches its child views, and setData stores the module data and
 * fills them. Both bindViews and bindData read contentView, so onCreateView must have run before
 * either.
 */
package ad.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adcore.AdClickBinder;
import admodel.AdItem;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.ModuleData;

import app.glide.ImageLoader;

public class SignAdModule extends AdModuleView {

    private ImageView adImage;
    private TextView titleView1;
    private TextView titleView2;
    private ImageView sourceLogo;
    private ViewGroup layoutContainer;
    private ViewGroup realContainer;
    private TextView sourceView;
    private TextView signButton;

    public SignAdModule(Context context) {
        super(context);
    }

    /**
     * Fills the cached views from the AdItem in moduleData and returns early when there is no
     * data. Any exception is printed and swallowed, skipping the remaining steps.
     */
    private void bindData() {
        try {
           if (moduleData == null || moduleData.getData() == null) {
               return;
           }
           AdItem adItem = (AdItem) moduleData.getData();

           if (!TextUtils.isEmpty(adItem.getImageUrl())) {
               // The URL is preferred; with no URL and no drawable, the previous image remains.
               ImageLoader.getInstance().displayCornerImage(contextRef.get(), adImage, adItem.getImageUrl(), 3, 0);
           } else if (adItem.getImageDrawable() != null){
               adImage.setImageDrawable(adItem.getImageDrawable());
           }
           titleView1.setText(adItem.getTitle());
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

           // The button is made visible on every bind. Its text is one of two fixed strings chosen
           // by isDownload.
           signButton.setVisibility(View.VISIBLE);
           if (adItem.isDownload()) {
               signButton.setText("点击下载");
           } else {
               signButton.setText("立即查看");
           }

           bindClick(contentView.findViewById(R.id.ad_layout_container), adItem);

           attachAdView(realContainer, adItem);
           markTitleView(titleView1);

           // The binder's layoutRes and ids must match the sign layout inflated in onCreateView.
           adItem.setViewBinder(new AdClickBinder().layoutId(getLayoutRes())
                   .titleId(R.id.title1).descId(R.id.title2)
                   .imageId(R.id.ad_image).mediaId(R.id.ad_media));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup parent,  boolean attachToRoot) {
        // Inflated against parent for layout parameters but never attached; the caller adds
        // contentView itself.
        contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_ad_sign, parent, false);
        layoutRes = R.layout.module_ad_sign;
        return contentView;
    }

    @Override
    public void bindViews(View view, Bundle payload) {
        layoutContainer = this.contentView.findViewById(R.id.ad_layout_container);
        adImage = this.contentView.findViewById(R.id.ad_image);
        titleView1 = this.contentView.findViewById(R.id.title1);
        titleView2 = this.contentView.findViewById(R.id.title2);
        sourceLogo = this.contentView.findViewById(R.id.ad_source_logo_iv);
        sourceView = this.contentView.findViewById(R.id.ad_source_txt);
        signButton = this.contentView.findViewById(R.id.btn);
        realContainer = this.contentView.findViewById(R.id.ad_real_container);
    }

    @Override
    public void setData(ModuleData moduleData) {
        // The data is stored first because bindData reads the field.
        this.moduleData = moduleData;
        bindData();
    }
}
