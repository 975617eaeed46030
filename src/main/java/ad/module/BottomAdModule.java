/*
 * Renders an ad item as a bottom strip whose layout is inflated off the main thread. onCreateView
 * only records the layout resource. inflateAsync inflates that resource, stores the result as
 * contentView, caches child views through bindViews, and then signals the caller. setData stores
 * the module data and fills those views. It returns early while contentView is still null, so data
 * set before inflation finishes stays unshown until setData runs again. createView wraps the base
 * view in a 60 dp NoSlidingFrameLayout whenever data is present.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import adcore.AdClickBinder;
import admodel.AdItem;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.textpanel.draw.NoSlidingFrameLayout;
import com.talnoria.shucheng.modularize.common.ModuleData;

import callback.Callback2;
import app.glide.ImageLoader;

public class BottomAdModule extends AdModuleView {

    private ImageView adImage;
    private ImageView adIcon;
    private TextView titleView;
    private TextView descView;
    private TextView typeView;
    private TextView sourceView;
    private FrameLayout mubanContainer;
    private View mubanOverlay;
    private ViewGroup realContainer;
    /**
     * Created once in the constructor and reused by every inflateAsync call on this module.
     */
    private AsyncLayoutInflater asyncInflater;

    public BottomAdModule(@NonNull Context context) {
        super(context);
        asyncInflater = new AsyncLayoutInflater(context);
    }

    /**
     * Fills the cached views from the AdItem held in moduleData. It then binds clicks, attaches
     * the ad to realContainer, marks the title, and records a view binder. Any exception, such as
     * a ClassCastException when the data is not an AdItem, is caught and printed. Steps after the
     * failing one are then skipped, so the views can stay partly filled.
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
            // With no template view, the module shows its own image, icon and text views and hides
            // the muban container and overlay. With a template view, these visibilities and texts
            // are left exactly as they were.
            if (adItem.getTemplateView() == null) {
                adImage.setVisibility(View.VISIBLE);
                adIcon.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                typeView.setVisibility(View.VISIBLE);
                mubanContainer.setVisibility(View.GONE);
                mubanOverlay.setVisibility(View.GONE);

                // An image URL wins over a drawable. If the URL is empty and the drawable is null,
                // adImage keeps whatever it showed before.
                if (!TextUtils.isEmpty(adItem.getImageUrl())) {
                    ImageLoader.getInstance().loadBitmap(contextRef.get(), adItem.getImageUrl(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            adImage.setImageBitmap(resource);
                            // Runs when the bitmap arrives asynchronously: the image fades from
                            // half to full opacity over 800 ms.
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
                // isDownload picks between the download and view label resources.
                typeView.setText(adItem.isDownload() ? R.string.label_download : R.string.label_view);
            }
            // Clicks are bound on ad_layout_container whether or not a template view exists.
            bindClick(contentView.findViewById(R.id.ad_layout_container), adItem);

            attachAdView(realContainer, adItem);
            markTitleView(titleView);

            // The binder repeats the layout resource and the view ids used in this class, so they
            // must stay in step with the bottom ad layout.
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
        // Wraps only when both the base view and the data exist; otherwise the base result,
        // possibly null, is returned as is.
        View imageAdView = super.createView(payload);
        if (imageAdView != null && moduleData != null && moduleData.getData() != null) {
            NoSlidingFrameLayout frameLayout = new NoSlidingFrameLayout(contextRef.get());
            // Full parent width and a fixed height of 60 dp converted to pixels.
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(60)));
            // The view is detached first because an Android view can have only one parent, and
            // addView throws if it already has one.
            Utils.removeFromParent(imageAdView);
            frameLayout.addView(imageAdView);
            return frameLayout;
        }
        return imageAdView;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup parent, boolean attachToRoot) {
        // 布局由 inflateAsync 异步加载
        layoutRes = R.layout.bottom_ad_content_layout;
        // inflateAsync inflates whatever layoutRes holds, so this method must have run first.
        // Until that inflation completes, the returned contentView is null.
        return contentView;
    }

    @Override
    public void bindViews(View view, Bundle payload) {
        // The view argument is ignored; every lookup goes through contentView, so nothing is
        // cached before inflation.
        if (this.contentView == null) {
            return;
        }
        adImage = this.contentView.findViewById(R.id.bottom_ad_image);
        adIcon = this.contentView.findViewById(R.id.bottom_ad_icon);
        titleView = this.contentView.findViewById(R.id.bottom_ad_title);
        descView = this.contentView.findViewById(R.id.bottom_ad_desc);
        typeView = this.contentView.findViewById(R.id.bottom_ad_type);
        sourceView = this.contentView.findViewById(R.id.ad_source_txt);
        mubanContainer = this.contentView.findViewById(R.id.muban_container);
        mubanOverlay = this.contentView.findViewById(R.id.muban_container_overlay);
        realContainer = this.contentView.findViewById(R.id.ad_real_container);
    }

    @Override
    public void inflateAsync( View parent,  Bundle payload,  Callback2<Object> onFinished) {
        // AsyncLayoutInflater builds the view on a background thread and calls the listener on the
        // main thread. parent must be a ViewGroup for the cast to succeed.
        asyncInflater.inflate(layoutRes, (ViewGroup) parent, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup group) {
                // Assigned before bindViews because bindViews reads contentView and does nothing
                // while it is null.
                contentView = view;

                bindViews(parent, payload);
                // The callback is optional and always receives null.
                if (onFinished != null) {
                    onFinished.call(null);
                }
            }
        });
    }

    @Override
    public void setData(ModuleData moduleData) {
        // Stored first because bindData reads the field rather than a parameter.
        this.moduleData = moduleData;
        bindData();
    }


}
