/*
 * Adapts one in-house ad, held as an FfAdBean, to the mediation SDK's custom native ad contract as
 * an express ad that draws its own view. The SDK asks getExpressView for a view, which inflates a
 * layout chosen from the first material's show type. It then calls render, which picks the
 * matching fill method, reports render success and ad show, binds text and images, sends exposure
 * reports and wires click, close, download and gesture handlers. Clicks are routed through
 * ExtensionRouter and reported back with callAdClick, and downloads go through DownloadManager and
 * are echoed to the SDK's download callbacks. isReadyCondition checks expiry on the main thread,
 * while clear and onDestroy tear down the view and the shake detector.
 */
package com.tortemex.news2.third_ad.gromore.mediation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.channel.entity.ChannelStyle;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.channel.util.dislikedialog.bean.FeedBackReason;
import com.tortemex.news2.plutus.core.model.bean.AdAction;
import com.tortemex.news2.plutus.core.model.bean.AdConditions;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.reward_task.util.RewardUtils;
import com.tortemex.news2.third_ad.gromore.bean.FfAdBean;
import com.tortemex.news2.util.AdExposureUtil;
import com.tortemex.news2.util.ClickUtils;
import com.tortemex.news2.util.ExtensionRouter;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.util.PrivacyDialogUtil;
import com.tortemex.news2.util.ShakeDetector;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.TextSizeUtils;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.news2.view.AdRecordRelativeLayout;
import com.tortemex.news2.widget.AutoSplitTextView;
import com.tortemex.news2.widget.DoubleImgADView;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;
import com.tortemex.news2.widget.ProgressButton;
import com.tortemex.news2.widget.SlideRelativeLayout;

import app.ads.AdViewUtils;
import animation.AnimationCallback;
import pelvilor.MainThreadHandler;
import pelvilor.ViewRemover;
import download.DownloadApkParam;
import download.DownloadManager;
import listener.DownloadListener;
import app.download.DeepLinkParser;
import app.download.DownloadEngine;
import frame.AnimationFrame;
import imageloader.ImageLoader;
import imageloader.ImageViewLoader;
import imageload.UriImageOptions;
import common.Logger;
import report.TaskReporter;
import resource.ResourceHelper;
import statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Holds one FfAdBean for its whole life, and every fill method, the download binding and
 * isSelfDownloadItem read only the first entry of its material list, so later materials are never
 * drawn.
 */
public class FfFeedExpressAd extends MediationCustomNativeAd {
    private String TAG = "FfFeedExpressAd";
    /**
     * Negative error codes handed to callRenderFail together with a message when render cannot
     * fill the view.
     */
    public static int IIS_NOT_SUPPORT_AD = -1;
    public static int IIS_VIEW_IS_NULL = -2;
    public static int IIS_NO_AD_DATA = -3;
    public static int IIS_ERROR_SHOW_TYPE = -4;
    public static int IIS_NO_AD_DATA_1 = -5;
    public static int IIS_OTHER_ERROR = -6;
    public static int IIS_SLOTID_ERROR = -7;
    private Context context;
    private FfAdBean ffAdBean;
    /**
     * Millisecond timestamp that the shake callback compares with the current time, treating a
     * shake within 1000 ms of it as a repeat; it starts at 0.
     */
    private long lastJumpTime = 0;
    /**
     * Inflated once by getIisAdView and returned by every later getExpressView call. clear sets it
     * back to null, after which the next call inflates a fresh layout. Each fill method looks its
     * child views up by id in this view, so the layout chosen here and the fill method chosen in
     * render must match.
     */
    private View expressView;

    /**
     * Starts true and is turned off by clearSlideGuide, so once a click, swipe or close has
     * cleared the slide guide, a later renderSlideShakeLarge on this object skips it.
     */
    private boolean showSlideGuide = true;
    /**
     * Horizontal and vertical swipe thresholds as fractions of screen width, stored by
     * renderSlideShakeLarge and reset to 0 by clearSlideGuide and clear.
     */
    private float mSlideDistanceX = 0;
    private float mSlideDistanceY = 0;
    private SlideRelativeLayout.OnSlideListener mSlideListener = null;
    /**
     * Shake detector created by renderSlideShakeLarge for the ShakeLarge type. It is stopped when
     * the guide animation stops or fails to load, and stopped and nulled by clearShakeGuide and
     * onDestroy.
     */
    private ShakeDetector mShakeListener;
    /**
     * Starts true and is turned off by clearShakeGuide, so the shake guide and detector are set up
     * at most until the first click, shake or close on this object.
     */
    private boolean showShakeGuide = true;
    /**
     * Guide views captured by playShakeAnimation and playSlideAnimation. The stop methods reach
     * them through these fields when they run later from a click, a gesture or a release call.
     * clear nulls them to drop the references.
     */
    private ImageView mivShakeAnimationView;
    private ImageView mivAnimationView;
    private RelativeLayout mrlShakeGuide;
    private RelativeLayout mrlSlideGuide;

    public FfFeedExpressAd(Context context,FfAdBean ffAdBean) {
        this.context = context;
        this.ffAdBean = ffAdBean;
        // Marks this custom native ad as an express ad, matching the getExpressView and render
        // overrides below.
        setExpressAd(true);
    }

    @Override
    public View getExpressView() {
        Logger.e(TAG, "getExpressView()  call in thread--->" + Thread.currentThread().getName());
        // render also calls this method. Whichever call comes first inflates the layout, and the
        // other gets the cached view.
        return getIisAdView();
    }

    /**
     * Inflates the layout through MainThreadHandler.runSync and returns the field after that call.
     * When no view has been inflated yet, the result stays null in these cases: the bean is null,
     * the material type is not exactly "image" (case-sensitive), there are no materials, the first
     * material has no conditions, or its show type is null. render then fails with
     * IIS_VIEW_IS_NULL.
     */
    private View getIisAdView() {
        MainThreadHandler.runSync(() -> {
            if(ffAdBean != null){
                if(expressView == null ){
                    if("image".equals(ffAdBean.getAdMaterialType())) {
                        if (ffAdBean.getAdMaterials() != null && ffAdBean.getAdMaterials().size() > 0) {
                            AdMaterial adMaterial = ffAdBean.getAdMaterials().get(0);
                            if(adMaterial.getAdConditions() != null){
                                String showType = adMaterial.getAdConditions().getShowType();
                                Logger.debug(TAG,"adMaterial.getAdConditions().getShowType()---->"+showType);
                                if(showType != null) {
                                    // The order of these checks must stay in step with render.
                                    // largeappdirect gets its own layout, every other type
                                    // containing "large" in any case gets the big image layout,
                                    // and all remaining types get the left-text right-image
                                    // layout. For example, SlideLarge inflates the big image
                                    // layout here, and render sends it to renderSlideShakeLarge,
                                    // which looks up that layout's ids.
                                    if ("largeappdirect".equalsIgnoreCase(showType)) {
                                        expressView = LayoutInflater.from(context).inflate(R.layout.reward_ff_large_app_direct, null);
                                        Logger.debug(TAG,"expressView  LayoutInflate()---->largeappdirect");
                                    }else if("shakelarge".equalsIgnoreCase(showType)){
                                        expressView = LayoutInflater.from(context).inflate(R.layout.reward_ff_big_large_image, null);
                                        Logger.debug(TAG,"expressView  LayoutInflate()---->ShakeLarge");
                                    }else if("slidelarge".equalsIgnoreCase(showType)){
                                        expressView = LayoutInflater.from(context).inflate(R.layout.reward_ff_big_large_image, null);
                                        Logger.debug(TAG,"expressView  LayoutInflate()---->SlideLarge");
                                    }else if("largeApp".equalsIgnoreCase(showType)){
                                        expressView = LayoutInflater.from(context).inflate(R.layout.reward_ff_big_large_image, null);
                                        Logger.debug(TAG,"expressView  LayoutInflate()---->large");
                                    }else if("large".equalsIgnoreCase(showType) || showType.toLowerCase().contains("large")){
                                        expressView = LayoutInflater.from(context).inflate(R.layout.reward_ff_big_large_image, null);
                                        Logger.debug(TAG,"expressView  LayoutInflate()---->large");
                                    }else {
                                        expressView = LayoutInflater.from(context).inflate(R.layout.reward_ff_left_text_right_img_adv, null);
                                        Logger.debug(TAG,"expressView  LayoutInflate()---->左文右图");
                                    }
                                }


                            }
                        }
                    }
                }
            }
        });

        Logger.debug(TAG,"getAdView() called---expressView==null---->"+(expressView == null));
        return expressView;
    }

    @Override
    public void render() {
        // Chooses the fill method in the same show type order as getIisAdView, so each fill method
        // finds the view ids of the layout it expects. If the view could not be inflated, the SDK
        // receives callRenderFail with IIS_VIEW_IS_NULL instead.
        Logger.e(TAG,"render()  call in thread--->"+Thread.currentThread().getName());
        if(getExpressView() != null) {
            if (ffAdBean != null) {
                if ("image".equals(ffAdBean.getAdMaterialType())) {
                    if(ffAdBean.getAdMaterials() != null && ffAdBean.getAdMaterials().size() > 0) {
                        AdMaterial adMaterial = ffAdBean.getAdMaterials().get(0);
                            if(adMaterial.getAdConditions() != null) {
                                String showType = adMaterial.getAdConditions().getShowType();
                                Logger.debug(TAG,"adMaterial.getAdConditions().getShowType()---->"+showType);
                                if(showType != null) {
                                    // "LargeAPPDirect" matches the lowercase "largeappdirect"
                                    // tested in getIisAdView because both comparisons ignore case.
                                    if("LargeAPPDirect".equalsIgnoreCase(showType)){
                                        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) report the view
                                        // as full width and content height. Success is reported
                                        // before the view is filled. callAdShow follows the fill.
                                        callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        renderLargeAppDirect();
                                        callAdShow();
                                    }else if("ShakeLarge".equalsIgnoreCase(showType)){
                                        callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        renderSlideShakeLarge();
                                        callAdShow();
                                    }else if("SlideLarge".equalsIgnoreCase(showType)){
                                        callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        renderSlideShakeLarge();
                                        callAdShow();
                                    }else if("largeApp".equalsIgnoreCase(showType)){
                                        callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        renderSlideShakeLarge();
                                        callAdShow();
                                    }else if("large".equalsIgnoreCase(showType) || showType.toLowerCase().contains("large")){
                                        callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        renderSlideShakeLarge();
                                        callAdShow();
                                    }else {
                                        callRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        renderImg();
                                        callAdShow();
                                    }

                                }else {
                                    callRenderFail(null,IIS_ERROR_SHOW_TYPE,"未返回正确的showType");
                                }

                            }
                        }

                } else {
                    callRenderFail(null, IIS_NOT_SUPPORT_AD, "不支持其它类型");
                    Logger.debug(TAG, "callRenderFail(null,-1,\"不支持其它类型\")");
                }
            } else {
                callRenderFail(null, IIS_VIEW_IS_NULL, "expressView为空");
                Logger.debug(TAG, "callRenderFail(null,-2,\"expressView为空\")");
            }
        }else {
            callRenderFail(null, IIS_VIEW_IS_NULL, "expressView为空");
            Logger.debug(TAG, "callRenderFail(null,-2,\"expressView为空\")");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void renderImg() {
        Logger.debug(TAG,"renderImg() called");
        if(expressView == null) return;
        AdRecordRelativeLayout root_view = expressView.findViewById(R.id.rl_container);
        AdClickPositionRecorder adClickPositionRecorder= root_view.getAdClickPositionRecorder();
        ConstraintLayout item_normal_channel_core_root_layout = expressView.findViewById(R.id.item_normal_channel_core_root_layout);
        Guideline img_left_guide_line_ver = expressView.findViewById(R.id.img_left_guide_line_ver);
        AutoSplitTextView normal_left_text_view = expressView.findViewById(R.id.normal_left_text_view);
        GalleryListRecyclingImageView normal_right_img_view = expressView.findViewById(R.id.normal_right_img_view);
        TextView tv_video_duration = expressView.findViewById(R.id.tv_video_duration);
        TextView normal_item_time = expressView.findViewById(R.id.normal_item_time);
        TextView normal_item_comment = expressView.findViewById(R.id.normal_item_comment);
        ImageView normal_item_small_icon = expressView.findViewById(R.id.normal_item_small_icon);
        TextView adv_label = expressView.findViewById(R.id.adv_label);
        ImageView adv_icon = expressView.findViewById(R.id.adv_icon);
        ImageView normal_item_source_icon = expressView.findViewById(R.id.normal_item_source_icon);
        TextView normal_item_source_text = expressView.findViewById(R.id.normal_item_source_text);
        ImageView img_naming_adv_icon = expressView.findViewById(R.id.img_naming_adv_icon);
        ImageView img_recom_reason_icon = expressView.findViewById(R.id.img_recom_reason_icon);
        TextView text_recom_reason_name = expressView.findViewById(R.id.text_recom_reason_name);
        RelativeLayout ad_download_wrapper = expressView.findViewById(R.id.ad_download_wrapper);
        TextView app_info = expressView.findViewById(R.id.app_info);
        TextView app_private = expressView.findViewById(R.id.app_private);
        TextView app_allow = expressView.findViewById(R.id.app_allow);
        ProgressButton download_icon = expressView.findViewById(R.id.download_icon);
        Space space_download_apk = expressView.findViewById(R.id.space_download_apk);
        LinearLayout delete_and_audio_wrap = expressView.findViewById(R.id.delete_and_audio_wrap);
        ImageView img_feedback_left_of_image = expressView.findViewById(R.id.img_feedback_left_of_image);

        if(ffAdBean.getAdMaterials() == null || ffAdBean.getAdMaterials().isEmpty()){
            return;
        }
        AdMaterial adMaterial = ffAdBean.getAdMaterials().get(0);
        if(adMaterial == null) return;

        ViewUtil.setVisibilitySafe(root_view,View.VISIBLE);
        ViewUtil.setVisibilitySafe(normal_right_img_view,View.VISIBLE);
        ImageViewLoader.loadImage(normal_right_img_view,new ArrayList<>(),adMaterial.getImageURL(),false);
        //广告曝光上报
        try{
            // Exposure is reported when the view is filled, not when it scrolls into sight. A null
            // AdAction or AdConditions throws inside the try, and the swallowed exception skips
            // both the exposure record and the pv URL pings. If reportAdExposure itself throws,
            // the pings are skipped as well.
            AdExposureUtil.reportAdExposure(adMaterial.getAdId(), ffAdBean.getAdPositionId(), adMaterial.getAdAction().getPvurl(),null,adMaterial.getAdConditions().getShowType());
            sendIisAdvExposure(adMaterial.getAdAction().getPvurl());
        }catch (Exception e){

        }
        normal_left_text_view.setText(adMaterial.getText());//标题
        AdViewUtils.bindAdIconText(adv_label,adMaterial.getIcon());//广告类型
        AdViewUtils.loadAdLogo(context,adMaterial.getIcon(),adv_icon);
        //广告来源
        if(TextUtils.isEmpty(adMaterial.getSource())){
            ViewUtil.setVisibilitySafe(normal_item_source_text,View.GONE);
        }else {
            ViewUtil.setVisibilitySafe(normal_item_source_text,View.VISIBLE);
            normal_item_source_text.setText(adMaterial.getSource());
        }
        TextSizeUtils.setSmallTextSize(normal_item_source_text);
        //关闭按钮
        ViewUtil.setVisibilitySafe(img_feedback_left_of_image,View.VISIBLE);
        // Closing hides the item, tells the SDK through callOnIdle, then calls clear, which drops
        // expressView so a later getExpressView builds a new view. Taps that
        // ClickUtils.isFastClick reports as too quick are ignored, here and in every other click
        // handler.
        img_feedback_left_of_image.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            ViewUtil.setVisibilitySafe(root_view,View.GONE);
            callOnIdle();
            clear();
        });
        //条目点击
        root_view.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Without an AdAction the tap does nothing at all, so neither routing, the click
            // report nor callAdClick happens.
            if(adMaterial.getAdAction() != null){
                AdAction adAction = adMaterial.getAdAction();
                // Copies the action's target and tracking fields into an Extension, the form
                // ExtensionRouter.openExtension and the click report take.
                Extension mExtension = new Extension();
                mExtension.setPagemonitor_open(adAction.getPagemonitor_open());
                mExtension.setPagemonitor_close(adAction.getPagemonitor_close());
                mExtension.setAsync_click(adAction.getAsync_click());
                mExtension.setAsync_download(adAction.getAsync_download());
                mExtension.setAsync_downloadCompletedurl(adAction.getAsync_downloadCompletedurl());
                mExtension.setInstallStarturl(adAction.getInstallStarturl());
                mExtension.setInstallCompletedurl(adAction.getInstallCompletedurl());
                mExtension.setInstallCompletedOntimeurl(adAction.getInstallCompletedOntimeurl());
                mExtension.setType(adAction.getType());
                mExtension.setUrl(adAction.getUrl());
                mExtension.setPvurl(adAction.getPvurl());
                mExtension.setDpl_url(adAction.getDpl_url());
                mExtension.setDpsurls(adAction.getDpsurls());
                mExtension.setDpturls(adAction.getDpturls());
                mExtension.setAppname(adAction.getAppname());
                mExtension.setAppicon(adAction.getAppicon());
                mExtension.setAppversion(adAction.getAppversion());
                mExtension.setAppdeveloper(adAction.getAppdeveloper());
                mExtension.setApppermission(adAction.getApppermission());
                mExtension.setAppprivacypolicy(adAction.getAppprivacypolicy());
                mExtension.setPackage_name(adAction.getPackage_name());
                // openExtension runs before the click position recorder is attached, so only the
                // later appendExtension call sees the recorder. The last argument tags the report
                // with a fixed source label.
                ExtensionRouter.openExtension(context, mExtension);
                if(adClickPositionRecorder != null){
                    mExtension.setAdClickPositionRecorder(adClickPositionRecorder);
                }
                AdViewUtils.appendExtension(adAction.getAsync_click(), mExtension,adMaterial.getAdId(),ffAdBean.getAdPositionId(),adMaterial.getAdConditions().getShowType(),"iis_gromore");
                // callAdClick is raised after the click report, and only on the path where an
                // AdAction exists.
                callAdClick();
            }
        });


    }

    @SuppressLint("ClickableViewAccessibility")
    private void renderLargeAppDirect() {
        // Fills the app-download layout with the big image, title, ad label and logo, and source.
        // It also wires three app disclosure links, a download button, a delete button and an item
        // click handler. The links, the exposure report and the download button are set up only
        // when the first material has AdConditions.
        Logger.debug(TAG,"renderLargeAppDirect() called");
        if(expressView == null) return;
        if(ffAdBean == null) return;
        AdRecordRelativeLayout root_view = expressView.findViewById(R.id.root_view);
        AdClickPositionRecorder adClickPositionRecorder= root_view.getAdClickPositionRecorder();
        AutoSplitTextView title_text = expressView.findViewById(R.id.title_text);
        DoubleImgADView big_img_ad = expressView.findViewById(R.id.big_img_ad);
        TextView source_txt = expressView.findViewById(R.id.source_txt);
        TextView deep_link_tip = expressView.findViewById(R.id.deep_link_tip);
        ProgressButton download_icon = expressView.findViewById(R.id.download_icon);
        TextView adv_label = expressView.findViewById(R.id.adv_label);
        LinearLayout switch_parent_layout = expressView.findViewById(R.id.switch_parent_layout);
        TextView app_info = expressView.findViewById(R.id.app_info);
        ImageView adv_icon = expressView.findViewById(R.id.adv_icon);
        TextView app_private = expressView.findViewById(R.id.app_private);
        TextView app_allow = expressView.findViewById(R.id.app_allow);
        FrameLayout del_click = expressView.findViewById(R.id.del_click);
        ImageView iv_item_del = expressView.findViewById(R.id.iv_item_del);

        if(ffAdBean.getAdMaterials() == null || ffAdBean.getAdMaterials().isEmpty()){
            return;
        }
        AdMaterial adMaterial = ffAdBean.getAdMaterials().get(0);
        if(adMaterial == null) return;


        //广告配置项
        ViewUtil.setVisibilitySafe(root_view,View.VISIBLE);
        AdViewUtils.bindAdIconText(adv_label,adMaterial.getIcon());//广告类型
        AdViewUtils.loadAdLogo(context,adMaterial.getIcon(),adv_icon);
        big_img_ad.stop();
        ViewUtil.setVisibilitySafe(big_img_ad,View.VISIBLE);
        ImageViewLoader.loadImage(big_img_ad, new ArrayList<>(),adMaterial.getImageURL(),false);
        title_text.setText(adMaterial.getText());
        if(adMaterial.getAdConditions() != null){
            AdConditions adConditions  = adMaterial.getAdConditions();
            //应用信息
            app_info.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The three disclosure links share one flow. Each opens a URL taken from
                // AdConditions: app information here, then the privacy policy and permission URLs
                // below. Type and page monitors are copied from AdAction when it is present. A tap
                // counts as an ad click, with a report and callAdClick, only when AdAction exists,
                // while the page opens either way.
                if (adMaterial == null || adConditions == null) { return;}
                Extension extension = new Extension();
                extension.setUrl(adConditions.getAppinformation());
                if(adMaterial.getAdAction() != null){
                    extension.setType(adMaterial.getAdAction().getType());
                    extension.setPagemonitor_open(adMaterial.getAdAction().getPagemonitor_open());
                    extension.setPagemonitor_close(adMaterial.getAdAction().getPagemonitor_close());
                }
                extension.getPageStatisticBean().setShowtype(adMaterial.getAdConditions().getShowType());
                ExtensionRouter.openExtension(context, extension);
                if(adMaterial.getAdAction() != null){
                    if(adClickPositionRecorder != null){
                        extension.setAdClickPositionRecorder(adClickPositionRecorder);
                    }
                    AdViewUtils.appendExtension(adMaterial.getAdAction().getAsync_click(), extension,adMaterial.getAdId(),ffAdBean.getAdPositionId(),adMaterial.getAdConditions().getShowType(),"iis_gromore");
                    callAdClick();
                }

            });
            //隐私协议
            app_private.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (adMaterial == null || adConditions == null) { return;}
                Extension extension = new Extension();
                // Same flow as the app information link, opening the privacy policy URL from
                // AdConditions.
                extension.setUrl(adConditions.getAppprivacypolicy());
                if(adMaterial.getAdAction() != null){
                    extension.setType(adMaterial.getAdAction().getType());
                    extension.setPagemonitor_open(adMaterial.getAdAction().getPagemonitor_open());
                    extension.setPagemonitor_close(adMaterial.getAdAction().getPagemonitor_close());
                }
                extension.getPageStatisticBean().setShowtype(adMaterial.getAdConditions().getShowType());
                ExtensionRouter.openExtension(context, extension);
                if(adMaterial.getAdAction() != null){
                    if(adClickPositionRecorder != null){
                        extension.setAdClickPositionRecorder(adClickPositionRecorder);
                    }
                    AdViewUtils.appendExtension(adMaterial.getAdAction().getAsync_click(), extension,adMaterial.getAdId(),ffAdBean.getAdPositionId(),adMaterial.getAdConditions().getShowType(),"iis_gromore");
                    callAdClick();
                }

            });
            //使用授权
            app_allow.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (adMaterial == null || adConditions == null) { return;}
                Extension extension = new Extension();
                // Same flow again, opening the permission URL from AdConditions.
                extension.setUrl(adConditions.getApppermission());
                if(adMaterial.getAdAction() != null){
                    extension.setType(adMaterial.getAdAction().getType());
                    extension.setPagemonitor_open(adMaterial.getAdAction().getPagemonitor_open());
                    extension.setPagemonitor_close(adMaterial.getAdAction().getPagemonitor_close());
                }
                extension.getPageStatisticBean().setShowtype(adMaterial.getAdConditions().getShowType());
                ExtensionRouter.openExtension(context, extension);
                if(adMaterial.getAdAction() != null){
                    if(adClickPositionRecorder != null){
                        extension.setAdClickPositionRecorder(adClickPositionRecorder);
                    }
                    AdViewUtils.appendExtension(adMaterial.getAdAction().getAsync_click(), extension,adMaterial.getAdId(),ffAdBean.getAdPositionId(),adMaterial.getAdConditions().getShowType(),"iis_gromore");
                    callAdClick();
                }

            });
            //广告曝光上报
            try{
                // The conditions are already known to be non-null here, so only a null AdAction
                // makes this throw, which skips both reports. The download button set up next
                // takes its URL from getAppdownload, the same field isSelfDownloadItem reads later
                // to rebuild the download id.
                AdExposureUtil.reportAdExposure(adMaterial.getAdId(), ffAdBean.getAdPositionId(), adMaterial.getAdAction().getPvurl(),null,adConditions.getShowType());
                sendIisAdvExposure(adMaterial.getAdAction().getPvurl());
            }catch (Exception e){

            }
            //立即下载
            renderDownLoadIcon(context,root_view,download_icon,adConditions.getAppdownload());
        }

        //广告来源
        if(TextUtils.isEmpty(adMaterial.getSource())){
            ViewUtil.setVisibilitySafe(source_txt,View.GONE);
        }else {
            ViewUtil.setVisibilitySafe(source_txt,View.VISIBLE);
            source_txt.setText(adMaterial.getSource());
        }
        TextSizeUtils.setSmallTextSize(source_txt);
        TextSizeUtils.setLargeTextSize(title_text);
        //删除按钮
        ViewUtil.setVisibilitySafe(iv_item_del,View.VISIBLE);
        // Same as the close button in renderImg: hide the item, call callOnIdle, then clear.
        iv_item_del.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            ViewUtil.setVisibilitySafe(root_view,View.GONE);
            callOnIdle();
            clear();
        });
        //条目点击
        root_view.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Same as the item click in renderImg. The Extension carries the action's tracking
            // URLs and app details to ExtensionRouter and to the click report.
            if(adMaterial.getAdAction() != null){
                AdAction adAction = adMaterial.getAdAction();
                Extension mExtension = new Extension();
                mExtension.setPagemonitor_open(adAction.getPagemonitor_open());
                mExtension.setPagemonitor_close(adAction.getPagemonitor_close());
                mExtension.setAsync_click(adAction.getAsync_click());
                mExtension.setAsync_download(adAction.getAsync_download());
                mExtension.setAsync_downloadCompletedurl(adAction.getAsync_downloadCompletedurl());
                mExtension.setInstallStarturl(adAction.getInstallStarturl());
                mExtension.setInstallCompletedurl(adAction.getInstallCompletedurl());
                mExtension.setInstallCompletedOntimeurl(adAction.getInstallCompletedOntimeurl());
                mExtension.setType(adAction.getType());
                mExtension.setUrl(adAction.getUrl());
                mExtension.setPvurl(adAction.getPvurl());
                mExtension.setDpl_url(adAction.getDpl_url());
                mExtension.setDpsurls(adAction.getDpsurls());
                mExtension.setDpturls(adAction.getDpturls());
                mExtension.setAppname(adAction.getAppname());
                mExtension.setAppicon(adAction.getAppicon());
                mExtension.setAppversion(adAction.getAppversion());
                mExtension.setAppdeveloper(adAction.getAppdeveloper());
                mExtension.setApppermission(adAction.getApppermission());
                mExtension.setAppprivacypolicy(adAction.getAppprivacypolicy());
                mExtension.setPackage_name(adAction.getPackage_name());
                ExtensionRouter.openExtension(context, mExtension);
                if(adClickPositionRecorder != null){
                    mExtension.setAdClickPositionRecorder(adClickPositionRecorder);
                }
                AdViewUtils.appendExtension(adAction.getAsync_click(), mExtension,adMaterial.getAdId(),ffAdBean.getAdPositionId(),adMaterial.getAdConditions().getShowType(),"iis_gromore");
                callAdClick();
            }
        });

    }

    private void renderSlideShakeLarge() {
        // Fills the big image layout used by ShakeLarge, SlideLarge, largeApp and the other large
        // types. For the first two it adds a gesture guide over the image that turns a shake or a
        // swipe into a click on the item.
        Logger.debug(TAG,"renderShakeLarge() called");
        if(expressView == null) return;
        RelativeLayout title_moudle = expressView.findViewById(R.id.title_moudle);
        LinearLayout title_layout = expressView.findViewById(R.id.title_layout);
        AutoSplitTextView channel_left_text = expressView.findViewById(R.id.channel_left_text);
        ImageView channel_list_type_icon = expressView.findViewById(R.id.channel_list_type_icon);
        TextView channel_left_message = expressView.findViewById(R.id.channel_left_message);
        TextView channel_left_comment = expressView.findViewById(R.id.channel_left_comment);
        TextView spread_placeholder = expressView.findViewById(R.id.spread_placeholder);
        TextView adv_label = expressView.findViewById(R.id.adv_label);
        TextView deep_link_tip = expressView.findViewById(R.id.deep_link_tip);
        ImageView adv_icon = expressView.findViewById(R.id.adv_icon);
        RelativeLayout ad_download_wrapper = expressView.findViewById(R.id.ad_download_wrapper);
        TextView app_info = expressView.findViewById(R.id.app_info);
        TextView app_private = expressView.findViewById(R.id.app_private);
        TextView app_allow = expressView.findViewById(R.id.app_allow);
        ProgressButton download_icon = expressView.findViewById(R.id.download_icon);
        TextView slide_image_num_text = expressView.findViewById(R.id.slide_image_num_text);
        LinearLayout image_num_container = expressView.findViewById(R.id.image_num_container);
        RelativeLayout ll_big_thumbnail=expressView.findViewById(R.id.ll_big_thumbnail);
        GalleryListRecyclingImageView glriv_big_thembnail = expressView.findViewById(R.id.glriv_big_thembnail);
        RelativeLayout layout_source_icon = expressView.findViewById(R.id.layout_source_icon);
        GalleryListRecyclingImageView slide_item_source_icon = expressView.findViewById(R.id.slide_item_source_icon);
        TextView slide_item_source_text = expressView.findViewById(R.id.slide_item_source_text);
        ImageView img_naming_adv_icon = expressView.findViewById(R.id.img_naming_adv_icon);
        RelativeLayout layout_recom_reason = expressView.findViewById(R.id.layout_recom_reason);
        ImageView img_recom_reason_icon = expressView.findViewById(R.id.img_recom_reason_icon);
        TextView text_recom_reason_name = expressView.findViewById(R.id.text_recom_reason_name);
        LinearLayout pk_layout_container = expressView.findViewById(R.id.pk_layout_container);
        ImageView iv_item_del = expressView.findViewById(R.id.iv_item_del);
        RelativeLayout slide_left_bottom_wrap = expressView.findViewById(R.id.slide_left_bottom_wrap);

        SlideRelativeLayout rl_slide_guide = expressView.findViewById(R.id.rl_slide_guide);
        ImageView iv_slide_guide = expressView.findViewById(R.id.iv_slide_guide);
        TextView tv_slide_tip = expressView.findViewById(R.id.tv_slide_tip);

        RelativeLayout rl_bigimg_mask = expressView.findViewById(R.id.rl_bigimg_mask);

        RelativeLayout rl_shake_guide = expressView.findViewById(R.id.rl_shake_guide);
        ImageView iv_shake_guide = expressView.findViewById(R.id.iv_shake_guide);
        TextView tv_shake_tip = expressView.findViewById(R.id.tv_shake_tip);

        AdRecordRelativeLayout root_view = expressView.findViewById(R.id.rl_container);
        AdClickPositionRecorder adClickPositionRecorderBanner= root_view.getAdClickPositionRecorder();
        // A fixed ChannelStyle with four feedback reasons is stored on the bean before the
        // material check, so even a bean with no materials leaves here carrying this style. Each
        // reason pairs a label with a key made of "0_" and that label. The default reason is set
        // to the first reason's key.
        ChannelStyle channelStyle =  new   ChannelStyle();
        channelStyle.setAttribute("广告");
        ArrayList<String> backreason = new ArrayList<>();
        backreason.add("不感兴趣");
        backreason.add("虚假广告");
        backreason.add("看过了");
        backreason.add("档次太低");
        channelStyle.setBackreason(backreason);

        ArrayList<FeedBackReason> feedbackreason = new ArrayList<>();
        feedbackreason.add(new FeedBackReason("不感兴趣","0_不感兴趣"));
        feedbackreason.add(new FeedBackReason("虚假广告","0_虚假广告"));
        feedbackreason.add(new FeedBackReason("看过了","0_看过了"));
        feedbackreason.add(new FeedBackReason("档次太低","0_档次太低"));
        channelStyle.setFeedbackreason(feedbackreason);
        channelStyle.setDefaultreason("0_不感兴趣");

        ffAdBean.setStyle(channelStyle);
        if(ffAdBean.getAdMaterials() == null || ffAdBean.getAdMaterials().isEmpty()){
            return;
        }
        ArrayList<AdMaterial> adMaterials = ffAdBean.getAdMaterials();
        AdMaterial adMaterial = adMaterials.get(0);
        if(adMaterial == null) return;
        // The image count badge is anchored to the thumbnail's bottom right corner and then
        // hidden; nothing in this class shows it again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)image_num_container.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_RIGHT,R.id.ll_big_thumbnail);
        params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.ll_big_thumbnail);
        ll_big_thumbnail.setVisibility(View.VISIBLE);
        image_num_container.setLayoutParams(params);
        ViewUtil.setVisibilitySafe(image_num_container,View.GONE);

        ViewUtil.setVisibilitySafe(root_view,View.VISIBLE);
        // The declared type already matches, so this test only fails when findViewById returned
        // null.
        if (glriv_big_thembnail instanceof GalleryListRecyclingImageView) {
            ViewUtil.setVisibilitySafe(glriv_big_thembnail,View.VISIBLE);
            ImageViewLoader.loadImage(glriv_big_thembnail, new ArrayList<>(),adMaterial.getImageURL(),false);
        }
        //广告曝光上报
        try{
            AdExposureUtil.reportAdExposure(adMaterial.getAdId(), ffAdBean.getAdPositionId(), adMaterial.getAdAction().getPvurl(),null,adMaterial.getAdConditions().getShowType());
            sendIisAdvExposure(adMaterial.getAdAction().getPvurl());
        }catch (Exception e){

        }
        channel_left_text.setText(adMaterial.getText());//标题
        AdViewUtils.bindAdIconText(adv_label,adMaterial.getIcon());//广告类型
        AdViewUtils.loadAdLogo(context,adMaterial.getIcon(),adv_icon);
        layout_recom_reason.setVisibility(View.GONE);
        //广告来源
        if(TextUtils.isEmpty(adMaterial.getSource())){
            ViewUtil.setVisibilitySafe(slide_item_source_text,View.GONE);
        }else {
            ViewUtil.setVisibilitySafe(slide_item_source_text,View.VISIBLE);
            slide_item_source_text.setText(adMaterial.getSource());
        }
        TextSizeUtils.setSmallTextSize(slide_item_source_text);

        //删除按钮
        ViewUtil.setVisibilitySafe(iv_item_del,View.VISIBLE);
        iv_item_del.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            ViewUtil.setVisibilitySafe(root_view,View.GONE);
            callOnIdle();
            clear();
        });
        //条目点击
        root_view.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if(adMaterial.getAdAction() != null){
                AdAction adAction = adMaterial.getAdAction();
                Extension mExtension = new Extension();
                mExtension.setPagemonitor_open(adAction.getPagemonitor_open());
                mExtension.setPagemonitor_close(adAction.getPagemonitor_close());
                mExtension.setAsync_click(adAction.getAsync_click());
                mExtension.setAsync_download(adAction.getAsync_download());
                mExtension.setAsync_downloadCompletedurl(adAction.getAsync_downloadCompletedurl());
                mExtension.setInstallStarturl(adAction.getInstallStarturl());
                mExtension.setInstallCompletedurl(adAction.getInstallCompletedurl());
                mExtension.setInstallCompletedOntimeurl(adAction.getInstallCompletedOntimeurl());
                mExtension.setType(adAction.getType());
                mExtension.setIai(adAction.getIai());
                mExtension.setUrl(adAction.getUrl());
                mExtension.setPvurl(adAction.getPvurl());
                mExtension.setDpl_url(adAction.getDpl_url());
                mExtension.setDpsurls(adAction.getDpsurls());
                mExtension.setDpturls(adAction.getDpturls());
                mExtension.setAppname(adAction.getAppname());
                mExtension.setAppicon(adAction.getAppicon());
                mExtension.setAppversion(adAction.getAppversion());
                mExtension.setAppdeveloper(adAction.getAppdeveloper());
                mExtension.setApppermission(adAction.getApppermission());
                mExtension.setAppprivacypolicy(adAction.getAppprivacypolicy());
                mExtension.setPackage_name(adAction.getPackage_name());
                ExtensionRouter.openExtension(context, mExtension);
                if(adClickPositionRecorderBanner != null){
                    mExtension.setAdClickPositionRecorder(adClickPositionRecorderBanner);
                }
                AdViewUtils.appendExtension(adAction.getAsync_click(), mExtension,adMaterial.getAdId(),ffAdBean.getAdPositionId(),adMaterial.getAdConditions().getShowType(),"iis_gromore");
                // Unlike the other item clicks, this one also copies iai. It also clears both
                // gesture guides before callAdClick, which stops and drops the shake detector and
                // hides the guides for good on this object.
                clearShakeGuide();
                clearSlideGuide();
                callAdClick();
            }
        });
        if (adMaterial.getAdConditions() != null) {
            AdConditions adConditions = adMaterial.getAdConditions();
            // The guide is only set up while showShakeGuide is still true, that is, before any
            // click, shake or close has cleared it on this object.
            if ("ShakeLarge".equalsIgnoreCase(adConditions.getShowType()) && showShakeGuide) {
                Logger.debug(TAG, "render SHAKE_LARGE");
                // Sizes the overlay to half of the screen width minus 15 dp on each side. For
                // example, a 1080 px wide screen at 3 px per dp gives (1080 - 45 * 2) / 2 = 495
                // px.
                rl_shake_guide.getLayoutParams().height = (DeviceUtil.getScreenWidthPixels(context) - (DisplayUtil.dpToPx(15.0f) * 2)) / 2;
                rl_shake_guide.requestLayout();
                playShakeAnimation(rl_shake_guide, iv_shake_guide);
                // The detector is only created once privacy consent is recorded. Without consent
                // the guide animation still plays, but shaking does nothing.
                if (PrivacyDialogUtil.isPrivacyAgreed()) {
                    // Any earlier detector is stopped before it is replaced, so repeated renders
                    // leave one detector referenced by this object.
                    if (mShakeListener != null) {
                        mShakeListener.stop();
                        mShakeListener = null;
                    }
                    mShakeListener = new ShakeDetector(context);
                    // The sensitivity arrives as a string. Empty, null or non-numeric values leave
                    // shakeSpeed at 0, in which case the detector is created but never started and
                    // gets no listener, so the ad cannot be shaken. For example, "12" leads to
                    // setSpeed(12) and start().
                    String shakeSpeedStr = adConditions.getShakeSensitivityAndroid();
                    int shakeSpeed = 0;
                    if (!TextUtils.isEmpty(shakeSpeedStr)) {
                        try {
                            shakeSpeed = Integer.parseInt(shakeSpeedStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Logger.debug(TAG, "mShakeListener, shakeSpeed = " + shakeSpeed);
                    if (shakeSpeed != 0) {
                        mShakeListener.setSpeed(shakeSpeed);
                        mShakeListener.start();
                        Logger.debug(TAG, "mShakeListener, setSpeed = " + shakeSpeed);
                        // A shake clicks the item through performClick. That runs the item click
                        // handler above, which handles routing, the report and callAdClick and
                        // clears both guides. The callback then records a feedadshake action whose
                        // value is the ad's getShakeN string.
                        mShakeListener.setOnShakeListener((x, y, z) -> {
                            long curTime = System.currentTimeMillis();
                            //每次响应间隔大于1秒
                            if (curTime - lastJumpTime <= 1000) {
                                lastJumpTime = curTime;
                                return;
                            }
                            root_view.performClick();
                            clearShakeGuide();
                            ActionBean actionBean = new ActionBean();
                            actionBean.setType(StatConstants.ActionType.feedadshake.toString());
                            actionBean.setValue(adConditions.getShakeN());
                            StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
                        });
                    }
                }
                // An empty or null tip sets an empty string, so no text is left over in the tip
                // view.
                if (TextUtils.isEmpty(adConditions.getSlideTip())) {
                    tv_shake_tip.setText("");
                } else {
                    tv_shake_tip.setText(adConditions.getSlideTip());
                }
            } else if ("SlideLarge".equalsIgnoreCase(adConditions.getShowType()) && showSlideGuide) {
                rl_bigimg_mask.setVisibility(View.VISIBLE);
                rl_bigimg_mask.getLayoutParams().height = (DeviceUtil.getScreenWidthPixels(context) - (DisplayUtil.dpToPx(15.0f) * 2)) / 2;
                rl_bigimg_mask.requestLayout();

                rl_slide_guide.getLayoutParams().height = (DeviceUtil.getScreenWidthPixels(context) - (DisplayUtil.dpToPx(15.0f) * 2)) / 2;
                rl_slide_guide.requestLayout();
                playSlideAnimation(rl_slide_guide, iv_slide_guide);
                // Swipe thresholds default to 0.3 and 0.15. They are replaced by the AdConditions
                // values when those are present and parse as floats, and a parse failure keeps the
                // default. Both fractions are multiplied by the screen width, so on a 1080 px wide
                // screen setSlideDistance gets 324 and 162.
                float distanceX = 0.3f;
                if (!TextUtils.isEmpty(adConditions.getDistancex())) {
                    try {
                        distanceX = Float.parseFloat(adConditions.getDistancex());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mSlideDistanceX = distanceX;
                float distanceY = 0.15f;
                if (!TextUtils.isEmpty(adConditions.getDistancey())) {
                    try {
                        distanceY = Float.parseFloat(adConditions.getDistancey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mSlideDistanceY = distanceY;
                rl_slide_guide.setSlideDistance(distanceX * DeviceUtil.getScreenWidthPixels(context), distanceY * DeviceUtil.getScreenWidthPixels(context));
                rl_slide_guide.setOnSlideListener(new SlideRelativeLayout.OnSlideListener() {
                    @Override
                    public void onSlide(int direction, final int distance) {
                        // A swipe past the threshold clicks the item and clears the guide.
                        // Direction 0 is reported as feedad_xslip with the x fraction string, and
                        // direction 1 as feedad_yslip with the y fraction string. Any other
                        // direction still reports an ActionBean, with no type set.
                        Logger.e(TAG, "onSlide() called with: orientation = [" + direction + "], distance = [" + distance + "]");
                        root_view.performClick();
                        clearSlideGuide();
                        ActionBean actionBean = new ActionBean();
                        if (direction == 0) {
                            actionBean.setType(StatConstants.ActionType.feedad_xslip.toString());
                            actionBean.setValue(adConditions.getDistancex());
                        } else if (direction == 1) {
                            actionBean.setType(StatConstants.ActionType.feedad_yslip.toString());
                            actionBean.setValue(adConditions.getDistancey());
                        }
                        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
                    }

                    @Override
                    public void onClick() {
                        // A plain tap on the guide overlay is passed to the item as a normal
                        // click, which also hides the guide.
                        root_view.performClick();
                        clearSlideGuide();
                    }
                });
                if (TextUtils.isEmpty(adConditions.getSlideTip())) {
                    tv_slide_tip.setText("");
                } else {
                    tv_slide_tip.setText(adConditions.getSlideTip());
                }
            }
        }

    }

    /**
     * 摇一摇动画播放
     */
    private void playShakeAnimation(final RelativeLayout rlShakeGuide, final ImageView shakeAnimationView) {
        // Keeps the guide views so stopShakeAnimation can reach them later. The animated drawable
        // is loaded through ImageLoader with a listener. When the animation stops or fails to
        // load, the current shake detector is stopped too, so shaking only clicks the ad while the
        // guide animates. A null image view leaves the guide visible with no animation, and the
        // detector is then not stopped by this path.
        mrlShakeGuide = rlShakeGuide;
        mivShakeAnimationView = shakeAnimationView;
        Logger.debug(TAG, "playShakeAnimation");
        rlShakeGuide.setVisibility(View.VISIBLE);
        final int drawableId = R.drawable.big_img_ad_shake;
        if (shakeAnimationView != null) {
            ImageLoader.load(new UriImageOptions.UriImageOptionsBuilder(shakeAnimationView.getContext(), ResourceHelper.getResourceUri(drawableId))
                    .setImageView(shakeAnimationView).setRadius(1)
                    .setLoadListener(new AnimationCallback() {
                        @Override
                        public void onAnimatLoadFail() {
                            if (mShakeListener != null) {
                                mShakeListener.stop();
                            }
                        }

                        @Override
                        public void onWebpAnimationStart() {
                        }

                        @Override
                        public void onAnimationStop() {
                            // Hides the guide and drops the drawable once the animation ends. The
                            // detector is stopped here but kept, so clearShakeGuide or onDestroy
                            // still null it later.
                            rlShakeGuide.setVisibility(View.GONE);
                            shakeAnimationView.clearAnimation();
                            shakeAnimationView.setImageDrawable(null);
                            if (mShakeListener != null) {
                                mShakeListener.stop();
                            }
                        }

                        @Override
                        public void closeableStaticLoadFail() {
                        }

                        @Override
                        public void onAnimationFrame(AnimationFrame drawable, int frameIndex) {
                        }
                    }).build());
        }
    }

    /**
     * 滑动动画播放
     */
    private void playSlideAnimation(final RelativeLayout rlSlideGuide, final ImageView animationView) {
        // Same as playShakeAnimation but with no detector. The guide layout passed in is the
        // SlideRelativeLayout that also catches the swipe, so hiding it when the animation ends
        // means swipes are only caught while the guide is visible.
        mrlSlideGuide = rlSlideGuide;
        mivAnimationView = animationView;
        Logger.debug(TAG, "playSlideAnimation");
        rlSlideGuide.setVisibility(View.VISIBLE);
        final int drawableId = R.drawable.big_img_ad_gestrue;
        if (animationView != null) {
            ImageLoader.load(new UriImageOptions.UriImageOptionsBuilder(animationView.getContext(), ResourceHelper.getResourceUri(drawableId))
                    .setImageView(animationView).setRadius(3)
                    .setLoadListener(new AnimationCallback() {
                        @Override
                        public void onAnimatLoadFail() {
                        }

                        @Override
                        public void onWebpAnimationStart() {
                        }

                        @Override
                        public void onAnimationStop() {
                            rlSlideGuide.setVisibility(View.GONE);
                            animationView.clearAnimation();
                            animationView.setImageDrawable(null);
                        }

                        @Override
                        public void closeableStaticLoadFail() {
                        }

                        @Override
                        public void onAnimationFrame(AnimationFrame drawable, int frameIndex) {
                        }
                    }).build());
        }
    }

    /**
     * Shows the download button with the fixed start label. Any null argument returns before that,
     * leaving the button as the layout defines it. Only http or https URLs get a working click;
     * any other scheme shows the button but makes it not clickable.
     */
    private void renderDownLoadIcon(Context context,AdRecordRelativeLayout adRecordRelativeLayout,ProgressButton downloadView, String url) {
        if(context == null
                || adRecordRelativeLayout == null
                || downloadView == null
                || url == null) return;
        downloadView.setVisibility(View.VISIBLE);
        downloadView.setNormalState("立即下载");
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            downloadView.setClickable(false);
        } else {
            setDownloadApkClick(context,adRecordRelativeLayout,downloadView, url);
        }
    }


    /**
     * 设置下载apk，并处理成下载后进行安装的apk的逻辑
     */
    private void setDownloadApkClick(final Context context,final AdRecordRelativeLayout adRecordRelativeLayout,final ProgressButton textView, final String url) {
        // Binds the download button to one download task. The task id is built from the package
        // name and URL. The same id keys the listener registered with DownloadManager and is
        // rebuilt in isSelfDownloadItem, so callbacks for other tasks leave this button alone. The
        // first material's AdAction is required; without it the button stays visible but gets no
        // click handler.
        if(context == null
                || adRecordRelativeLayout == null
                || textView == null
                || url == null) return;
        AdAction adAction = null;
        try{
            adAction = ffAdBean.getAdMaterials().get(0).getAdAction();
        }catch (Exception e){

        }
        if(adAction == null){
            return;
        }
        final String downloadId = DeepLinkParser.buildDownloadId(adAction.getPackage_name(),url);
        final DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onError(String taskId, String extraData, String errMsg) {
                // Error, pause and cancel refresh the button from the state DeepLinkParser holds
                // for this ad's id. Error and pause are also forwarded to the SDK, and the error
                // path passes zero for both sizes because the callback supplies none.
                updateProgressButtonText(textView, taskId);
                callOnDownloadFailed(0,0,errMsg,extraData);
            }

            @Override
            public void onPause(String taskId, String extraData, String filePath, long downloadSize, long sumSize, int process) {
                updateProgressButtonText(textView, taskId);
                callOnDownloadPaused(downloadSize,sumSize,filePath,extraData);
            }

            @Override
            public void onDownloading(String taskId, String extraData, String filePath, long downloadSize, long sumSize, int percent, long speed) {
                // Progress percent goes to the button and the byte counts go to
                // callOnDownloadActive, only for this ad's own task.
                if (isSelfDownloadItem(textView,taskId)) {
                    textView.setProgress(percent);
                    callOnDownloadActive(downloadSize,sumSize);
                }
            }

            @Override
            public void onWaiting(String taskId, String extraData, String filePath, long downloadSize, long sumSize, int process) {
                // While waiting, the progress shown is read from DownloadEngine for the task id
                // rather than taken from the callback's process argument.
                if (isSelfDownloadItem(textView,taskId)) {
                    textView.setProgress(DownloadEngine.getInstance().getProgress(taskId));
                }
            }

            @Override
            public void onDownloadSuccess(String taskId, String extraData, String filePath, String mimeType, long fileSize) {
                // On success the button switches to the install text from resources, and the SDK
                // gets callOnDownloadFinished with the file size and path. If the button has no
                // context, neither happens.
                if(isSelfDownloadItem(textView,taskId)){
                    if(textView.getContext() != null ) {
                        textView.setFinishState(textView.getContext().getResources().getString(R.string.install_now));
                        callOnDownloadFinished(fileSize,filePath,extraData);
                    }
                }
            }

            @Override
            public void onCancel(String taskId, String extraData) {
                updateProgressButtonText(textView, taskId);

            }
        };

        // The listener is registered under downloadId, the same id and listener that each new
        // DownloadApkParam below carries.
        DownloadManager.getInstance().registerListener(downloadId, downloadListener);
        DeepLinkParser.refreshButtonState(textView, "立即下载", downloadId);
        // isSelfDownloadItem rejects untagged buttons, so a tag must be present for any callback
        // to update this button. An existing tag is kept as it is.
        if(textView.getTag() == null){
            textView.setTag(ffAdBean);
        }
        textView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            AdAction adAction1 = null;
            try{
                adAction1 = ffAdBean.getAdMaterials().get(0).getAdAction();
            }catch (Exception e){
            }
            if(adAction1 == null){
                return;
            }
            //点击上报
            Extension mExtension = new Extension();
            mExtension.setPagemonitor_open(adAction1.getPagemonitor_open());
            mExtension.setPagemonitor_close(adAction1.getPagemonitor_close());
            mExtension.setAsync_click(adAction1.getAsync_click());
            mExtension.setAsync_download(adAction1.getAsync_download());
            mExtension.setAsync_downloadCompletedurl(adAction1.getAsync_downloadCompletedurl());
            mExtension.setInstallStarturl(adAction1.getInstallStarturl());
            mExtension.setInstallCompletedurl(adAction1.getInstallCompletedurl());
            mExtension.setInstallCompletedOntimeurl(adAction1.getInstallCompletedOntimeurl());
            mExtension.setType(adAction1.getType());
            mExtension.setUrl(adAction1.getUrl());
            mExtension.setPvurl(adAction1.getPvurl());
            mExtension.setDpl_url(adAction1.getDpl_url());
            mExtension.setDpsurls(adAction1.getDpsurls());
            mExtension.setDpturls(adAction1.getDpturls());
            mExtension.setAppname(adAction1.getAppname());
            mExtension.setAppicon(adAction1.getAppicon());
            mExtension.setAppversion(adAction1.getAppversion());
            mExtension.setAppdeveloper(adAction1.getAppdeveloper());
            mExtension.setApppermission(adAction1.getApppermission());
            mExtension.setAppprivacypolicy(adAction1.getAppprivacypolicy());
            mExtension.setPackage_name(adAction1.getPackage_name());
            if(adRecordRelativeLayout != null){
                AdClickPositionRecorder adClickPositionRecorder = adRecordRelativeLayout.getAdClickPositionRecorder();
                if(adClickPositionRecorder != null){
                    mExtension.setAdClickPositionRecorder(adClickPositionRecorder);
                }
            }
            // The download click is reported through appendDefaultExtension, which takes only the
            // click URLs and the Extension. The item clicks, by contrast, pass ad id, position and
            // show type.
            AdViewUtils.appendDefaultExtension(adAction1.getAsync_click(), mExtension);
            // The button's current state decides the action. State 1 sets the resume label and
            // cancels the task through DownloadManager. States 0, 2, 3 and 4 start a download with
            // a fresh DownloadApkParam. Any other state ignores the tap.
            int currentStatus = textView.getCurrentState();
            switch (currentStatus) {

                case 1: {
                    textView.setPauseState(context.getString(R.string.resume_download));
                    DownloadManager.getInstance().cancelTask(downloadId);
                    break;
                }

                case 0:
                case 2:
                case 3:
                case 4: {
                    // The param carries the Extension for tracking, the shared downloadId and
                    // listener, a notification flag and a callback flag. Its origin label is
                    // LargeAPPDirect, the only layout whose fill method sets up this button.
                    final DownloadApkParam downParam = new DownloadApkParam(url, mExtension);
                    downParam.setDownloadId(downloadId);
                    downParam.setFrom("LargeAPPDirect");
                    downParam.setShowNotification(true);
                    downParam.setNeedCallback(true);
                    downParam.setListener(downloadListener);
                    DownloadManager.getInstance().download(context,downParam);
                    break;
                }
            }

        });

    }
    /**
     * Decides whether a download callback belongs to this ad. It rebuilds the id from the first
     * material's package name and AdConditions app download URL and compares it with the
     * callback's id. A null or untagged button never matches. Any missing piece throws inside the
     * try, and downloadCallbackId keeps its initial value for the comparison.
     */
    private boolean isSelfDownloadItem(ProgressButton button, String downloadId) {
        if (button == null) {
            return false;
        }
        if(button.getTag() == null){
            return false;
        }
        String downloadCallbackId = "";
        try{
            downloadCallbackId = DeepLinkParser.buildDownloadId(ffAdBean.getAdMaterials().get(0).getAdAction().getPackage_name(),ffAdBean.getAdMaterials().get(0).getAdConditions().getAppdownload());
        }catch (Exception e){

        }
        return TextUtils.equals(downloadId,downloadCallbackId);
    }
    /**
     * Refreshes the button only for this ad's own task, passing null where setDownloadApkClick
     * passes the start label.
     */
    private void updateProgressButtonText(ProgressButton button, String downloadId) {
        if (isSelfDownloadItem(button,downloadId)) {
            DeepLinkParser.refreshButtonState(button, null, downloadId);
        }
    }

    /**
     * 停止滑动动画
     */
    private void stopSlideAnimation() {
        // Hides the slide guide and drops its drawable. It does nothing for views never captured
        // by playSlideAnimation. Unlike clearSlideGuide, it leaves showSlideGuide untouched, so a
        // later render can show the guide again.
        Logger.debug(TAG, "stopSlideAnimation");
        if (mivAnimationView != null) {
            mivAnimationView.clearAnimation();
            mivAnimationView.setImageDrawable(null);
        }
        if (mrlSlideGuide != null) {
            mrlSlideGuide.setVisibility(View.GONE);
        }
    }

    /**
     * 停止摇一摇动画
     */
    private void stopShakeAnimation() {
        // Also stops the shake detector without nulling it. releaseShakeAnimation can therefore
        // silence shaking without turning off showShakeGuide.
        Logger.debug(TAG, "stopShakeAnimation");
        if (mivShakeAnimationView != null) {
            mivShakeAnimationView.clearAnimation();
            mivShakeAnimationView.setImageDrawable(null);
        }
        if (mrlShakeGuide != null) {
            mrlShakeGuide.setVisibility(View.GONE);
        }
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Evaluates readiness on the main thread through MainThreadHandler.submit and waits at
        // most 500 ms for the answer. A timeout, an exception from the task or a null result all
        // report AD_IS_NOT_READY.
        Logger.debug(TAG,"isReadyCondition() called---Thread---->"+Thread.currentThread());
        Future<MediationConstant.AdIsReadyStatus> future = MainThreadHandler.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                Logger.debug(TAG,"isReadyCondition() called---Thread  1111---->"+Thread.currentThread());
                //限制时间
                Logger.debug(TAG,"ffAdBean.isFeedAd()---->"+ffAdBean.isFeedAd());
                // Expiry uses the bean's own end time when it is set. The first material's end
                // time is consulted only when the outer one is empty.
                if(ffAdBean != null){
                    //广告外层时间
                    if(!TextUtils.isEmpty(ffAdBean.getAdEndTime())){
                        Logger.debug(TAG,"System.currentTimeMillis()/1000-->"+System.currentTimeMillis()/1000+"  ffAdBean.getAdEndTime()--->"+ffAdBean.getAdEndTime()+ "    " );
                        // Compares whole seconds: the current millisecond time divided by 1000,
                        // minus the parsed end time. For example, now at 5001 s against an end of
                        // 5000 gives 1 and the ad is expired, while equal values give 0 and it is
                        // not.
                        if(System.currentTimeMillis()/1000 - RewardUtils.toTimestamp(ffAdBean.getAdEndTime())>0){
                            Logger.debug(TAG,"isReadyCondition() called  MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED");
                            return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
                        }
                        //内层素材的时间
                    }else if(ffAdBean.getAdMaterials() != null && ffAdBean.getAdMaterials().size()>0){
                        if(!TextUtils.isEmpty(ffAdBean.getAdMaterials().get(0).getAdEndTime())){
                            Logger.debug(TAG,"System.currentTimeMillis()/1000-->"+System.currentTimeMillis()/1000+"  ffAdBean.getAdMaterials().get(0).getAdEndTime()--->"+ffAdBean.getAdMaterials().get(0).getAdEndTime()+ "   " );
                            if(System.currentTimeMillis()/1000 - RewardUtils.toTimestamp(ffAdBean.getAdMaterials().get(0).getAdEndTime())>0){
                                Logger.debug(TAG,"isReadyCondition() called  MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED");
                                return MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
                            }
                        }
                    }
                }

                // Past the expiry checks, only a bean for which isFeedAd is true is reported
                // ready.
                if(ffAdBean != null && ffAdBean.isFeedAd()){
                    Logger.debug(TAG,"isReadyCondition() called  MediationConstant.AdIsReadyStatus.AD_IS_READY");
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }else {
                    Logger.debug(TAG,"isReadyCondition() called  MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY");
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }


            }
        });

        try {

            //等待返回结果
            MediationConstant.AdIsReadyStatus result = future.get( 500, TimeUnit.MILLISECONDS);
            if(result != null){
                Logger.debug(TAG, "isReadyCondition()  called  result ::: " + result);
                return result;
            }else {
                Logger.debug(TAG,"isReadyCondition() called  result = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY");
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(TAG,"isReadyCondition() called  final = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY");
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }
    /**
     * Runs from the close and delete buttons and is public for other callers. It hands expressView
     * to ViewRemover and forgets it, so the next getExpressView inflates anew. It then clears both
     * guides, which also turns both show flags off for this object, and drops the captured guide
     * views.
     */
    public void clear(){
        if(expressView != null){
            ViewRemover.INSTANCE.removeViews(expressView);
            expressView = null;
        }
        clearShakeGuide();
        clearSlideGuide();
        mivAnimationView = null;
        mivShakeAnimationView = null;
        mrlShakeGuide = null;
        mrlSlideGuide = null;
        mSlideDistanceY = 0;
        mSlideDistanceX = 0;

    }
    /**
     * Public hook that stops the shake guide animation and the detector while keeping
     * showShakeGuide as it is.
     */
    public void releaseShakeAnimation(){
        Logger.debug(TAG, "releaseShakeAnimation");
        stopShakeAnimation();
    }
    /**
     * Public hook that hides the slide guide. The swipe listener set on the SlideRelativeLayout
     * stays attached.
     */
    public void releaseSlideAnimation(){
        Logger.debug(TAG, "releaseSlideAnimation");
        stopSlideAnimation();
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume() called");
    }
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause() called");
    }
    @Override
    public boolean hasDislike() {
        // Returning false reports no dislike support to the mediation SDK. The layouts' own close
        // and delete buttons dismiss the ad instead.
        return false;
    }

    @Override
    public void onDestroy() {
        // Stops and drops the shake detector so its callback, which clicks root_view, cannot fire
        // after destruction. The view itself is only released by clear.
        super.onDestroy();
        Logger.debug(TAG, "onDestroy() called");
        if (mShakeListener != null) {
            mShakeListener.stop();
            mShakeListener = null;
        }
    }
    private void clearSlideGuide() {
        // Unlike stopSlideAnimation, this turns showSlideGuide off, so renderSlideShakeLarge skips
        // the slide guide from then on. It also zeroes the stored swipe fractions.
        Logger.debug(TAG, "SlideChannelViewHolder clearSlideGuide");
        stopSlideAnimation();
        showSlideGuide = false;
        mSlideDistanceX = 0;
        mSlideDistanceY = 0;
        if (mSlideListener != null) {
            mSlideListener = null;

        }
    }
    private void clearShakeGuide() {
        // stopShakeAnimation already stops the detector. This method also nulls it, so the next
        // ShakeLarge render builds a new one, and it turns showShakeGuide off.
        Logger.debug(TAG, "SlideChannelViewHolder clearShakeGuide");
        stopShakeAnimation();
        showShakeGuide = false;
        Logger.debug(TAG, "releaseShakeAnimation");
        if (mShakeListener != null) {
            mShakeListener.stop();
            mShakeListener = null;
        }
    }

    /**
     * Pings every pv URL through TaskReporter.reportUrl, posted via MainThreadHandler.execute. A
     * null or empty list sends nothing, and a URL listed twice is sent twice. Callers only reach
     * this after AdExposureUtil.reportAdExposure returned without throwing.
     */
    private void sendIisAdvExposure(ArrayList<String> pvurl){
        if(pvurl != null){
            MainThreadHandler.execute(() -> {
                for (String url : pvurl) {
                    TaskReporter.reportUrl(url);
                }
            });
        }
    }

    /**
     * Returns the bean as held, including the ChannelStyle that renderSlideShakeLarge stores on
     * it.
     */
    public FfAdBean getFfAdBean() {
        return ffAdBean;
    }
}
