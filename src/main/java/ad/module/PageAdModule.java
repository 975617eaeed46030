/*
 * Builds and binds one ad shown inside the book reader's pages. inflateAsync picks a layout from
 * adType (the bundle's "type", forced to 3 when the constructor's ad item carries its own view,
 * and possibly switched to 2 by the flow template rates), inflates it off the main thread, then
 * calls onViewCreated to look up the child views. setData then stores the ModuleData and
 * bindAdData fills in images, texts, the optional text link, the reading-block countdown and click
 * registration. Shared state lives in ReaderState's counters and text-link timer and in
 * CountdownHelper's counting flag, which holds back the page-advance click. setData must come
 * after inflation, because bindAdData dereferences the view fields that onViewCreated assigns.
 */
package ad.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import adconfig.AdConfigCache;
import adsdk.InteractionHelper;

import adcore.AdClickBinder;
import admodel.AdItem;

import ads.loader.ClickableResource;

import adview.AdViewFactory;
import adutil.CountdownHelper;

import callback.Callback2;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.AndroidVersion;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.FilterTextScaleTextView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.shucheng.modularize.common.ModuleData;

import datacache.BookInfoStore;
import toast.ToastUtil;

import settings.LaunchFlags;

import app.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import typeset.LayoutItem;

import popup.PopupConfig;

import reader.ReaderState;

import readerpage.ReaderPageItem;

import stats.AdStatsReporter;

import reader.theme.Theme;
import reader.theme.ThemeManager;

public class PageAdModule extends AdModuleView implements View.OnClickListener {

  /**
   * The block_ad_container view; onClick opens the insert page when it is tapped.
   */
  private View blockAdContainer;
  private FilterTextScaleTextView jumpView;
  private ImageView adImage;
  private TextView titleOne;
  private TextView titleTwo;
  private ImageView sourceLogo;
  private ImageView brandIcon;
  private TextView linkText;
  private TextView sourceText;
  private TextView tipsText;
  private TextView blockText;
  private ImageView linkRightIcon;
  private ImageView blockRightIcon;
  private View spaceView;
  /**
   * Created in the constructor and used only by inflateAsync.
   */
  private AsyncLayoutInflater asyncInflater;
  /**
   * Ad item given to the constructor; inflateAsync, addAdView, adjustImageHeight and setupBlockAd
   * read it, while bindAdData and onClick's container branch use the item inside moduleData
   * instead.
   */
  private AdItem adModel;
  /**
   * Link variant picked in bindAdData: 0 selects text and scheme, any other value selects text2
   * and scheme2, and onClick reuses it so the tap opens the scheme that matches the text shown.
   */
  private int linkType;
  /**
   * Builds the ad's content view with AdViewFactory and puts it into ad_layout. Width is
   * match-parent unless the constructor's ad item has its own view, in which case it wraps. Height
   * is match-parent for any adType above 0 and wraps otherwise.
   */
  private void addAdView(AdItem adModel) {
    final ViewGroup tempView = rootView.findViewById(R.id.ad_layout_container);
    ViewGroup container = rootView.findViewById(R.id.ad_layout);
    View adView = rootView.findViewById(R.id.sub_ad_layout);
    // Clears earlier content so that binding again does not stack a second ad view.
    container.removeAllViews();
    int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    if (adType > 0) {
      layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    // Tests the constructor's field, not the parameter, so the width choice follows the item given
    // at construction.
    if (this.adModel == null || this.adModel.getAdView() == null) {
      layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
      if(layoutParams != null) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = layoutHeight;
        container.setLayoutParams(layoutParams);
      }
    }
    // The created view is also kept in adContentView.
    View createdView = adContentView = AdViewFactory.create(contextRef.get(), adView, adModel, layoutWidth, layoutHeight);
    ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
    // Reuses the template sub_ad_layout's params: FrameLayout params also get centred,
    // ConstraintLayout params only get the size, and missing params become plain ViewGroup params.
    if(layoutParams instanceof FrameLayout.LayoutParams) {
      ((FrameLayout.LayoutParams)layoutParams).gravity = Gravity.CENTER;
      layoutParams.width = layoutWidth;
      layoutParams.height = layoutHeight;
    } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
      layoutParams.width = layoutWidth;
      layoutParams.height = layoutHeight;
    }else if(layoutParams == null){
      layoutParams = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
    }
    container.addView(createdView, layoutParams);
    final int extendHeight = getExtendHeight();
    // On every layout of the container, a top above the extend height is pushed down to it. For
    // example, an extend height of 80 px and a laid-out top of 0 give a top of 80.
    tempView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (top < extendHeight) {
          tempView.setTop(extendHeight);
        }
      }
    });
  }

  // Whether the reading-block countdown may be shown under the configured frequency limits.
  private boolean isBlockAdAllowed(AdConfigBean.FlowAdBean flowAdBean) {
    // Allowed either when no block has been shown yet and the ad count has reached adBlockFrom, or
    // when the count has reached it, at least adBlockBetween ads have passed since the last block
    // and the block count is below adBlockLimit. With from=3, between=2, limit=2: ad 3 shows the
    // first block, ad 4 is refused, ad 5 shows the second, and ad 7 is refused because the count
    // is 2.
    if (flowAdBean.getAdSite() == 31) {
      if (ReaderState.chapterBlockCount.getCount() == 0 && ReaderState.chapterAdCount.getCount() >= flowAdBean.getAdBlockFrom()) {
        return true;
      } else if (ReaderState.chapterAdCount.getCount() >= flowAdBean.getAdBlockFrom() && ReaderState.chapterAdsSinceBlock.getCount() >= flowAdBean.getAdBlockBetween() && ReaderState.chapterBlockCount.getCount() < flowAdBean.getAdBlockLimit())
        return true;
    } else {
      if (ReaderState.pageBlockCount.getCount() == 0 && ReaderState.pageAdCount.getCount() >= flowAdBean.getAdBlockFrom()) {
        return true;
      } else if (ReaderState.pageAdCount.getCount() >= flowAdBean.getAdBlockFrom() && ReaderState.pageAdsSinceBlock.getCount() >= flowAdBean.getAdBlockBetween() && ReaderState.pageBlockCount.getCount() < flowAdBean.getAdBlockLimit())
        return true;
    }
    return false;
  }

  /**
   * 47 dp, plus the notch height on notched devices in full-screen mode with status-bar mode 0;
   * only used for adType 1 and 2.
   */
  private int getTopMargin() {
    if (AndroidVersion.hasNotch() && LaunchFlags.isFullScreenMode() && LaunchFlags.getStatusBarMode() == 0) {
      return Utils.dp2px(47) + AndroidVersion.getNotchHeight(contextRef.get());
    }
    return Utils.dp2px(47);
  }

  /**
   * Height of the page item's metrics, or 0 when moduleData has no extend object.
   */
  private int getExtendHeight() {
    LayoutItem item = (LayoutItem)moduleData.getExtendObj();
    if (item == null) {
      return 0;
    }
    return item.getMetrics().getHeight();
  }

  private void adjustImageHeight() {
    if (adModel == null) return;
    // Only resizes items without their own view and with both dimensions above 10; otherwise the
    // layout keeps its XML sizes.
    if (adModel.getAdView() == null && adModel.getWidth() > 10 && adModel.getHeight() > 10) {
      ViewGroup.LayoutParams lp = adImage.getLayoutParams();
      // The height is (screen width − 30 dp) × height / width, with a floor of 100 dp. For
      // example, a 990 px span and a 600x300 ad give 495 px.
      int imageHeight = (int)((Utils.getScreenWidth(contextRef.get()) - Utils.dp2px(30)) * ((float) adModel.getHeight() / adModel.getWidth()));
      if (imageHeight < Utils.dp2px(100)) {
        imageHeight = Utils.dp2px(100);
      }
      if (lp == null) {
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      lp.height = imageHeight;
      // The max height is set along with the params so that the image's drawable cannot grow the
      // view past the computed height.
      adImage.setMaxHeight(imageHeight);
      adImage.setLayoutParams(lp);
      // The image container gets the same height so that it wraps the image exactly.
      lp = imageContainer.getLayoutParams();
      if (lp == null) {
        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      lp.height = imageHeight;
      imageContainer.setLayoutParams(lp);
      // Assumes ad_image_cantainer is a ConstraintLayout; any other type throws ClassCastException
      // here.
      ConstraintLayout layout = (ConstraintLayout)imageContainer;
      layout.setMaxHeight(imageHeight);
    }
  }

  private void setupBlockAd() {
    // Ad site 31 reads chapterEndDrawAdBean and the chapter counters; every other site reads
    // pelviLorBean and the page counters. This split repeats throughout setupBlockAd and in
    // isBlockAdAllowed.
    final AdConfigBean.FlowAdBean flowAdBean = adModel.getAdSite() == 31 ? AdConfigCache.instance.chapterEndDrawAdBean : AdConfigCache.instance.pelviLorBean;
    // Counters go up for every bound ad that has a config, before the allowed check, so the
    // current ad already counts toward adBlockFrom and adBlockBetween.
    if (flowAdBean != null) {
      if (flowAdBean.getAdSite() == 31) {
        ReaderState.chapterAdCount.increment();
        ReaderState.chapterAdsSinceBlock.increment();
      } else {
        ReaderState.pageAdCount.increment();
        ReaderState.pageAdsSinceBlock.increment();
      }
    }
    // The countdown is only considered for items of ad type 2 whose config has a positive block
    // time.
    if (adModel.getAdType() == 2 && flowAdBean != null && flowAdBean.getAdBlockTime() > 0 &&
        isBlockAdAllowed(flowAdBean)
        ) {
      final String countdownFormat;
      final String finishText;
      blockContainer.setVisibility(View.VISIBLE);
      linkContainer.setVisibility(View.GONE);
      if (linkContainer.getVisibility() == View.VISIBLE) {
        spaceView.setVisibility(View.VISIBLE);
      } else {
        spaceView.setVisibility(View.GONE);
      }
      // In TextViewerActivity a tap goes to the next page, but only once the countdown has
      // finished; in any other context it does nothing.
      blockContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (contextRef.get() instanceof TextViewerActivity) {
            if (CountdownHelper.isCountingDown()) return;
            if (((TextViewerActivity) contextRef.get()).readController != null) {
              ((TextViewerActivity) contextRef.get()).readController.goNextPage();
            }
          }
        }
      });
      // Chapter-end ads (site 31) use chapter wording and the rest use page wording; the format
      // takes the remaining seconds as its one %s.
      if (flowAdBean.getAdSite() == 31) {
        finishText = "继续阅读下一章";
        countdownFormat = "%s秒后继续阅读下一章";
      } else {
        finishText = "继续阅读下一页";
        countdownFormat = "%s秒后继续阅读下一页";
      }
      // Runs adBlockTime seconds and ticks every 500 ms. The shown seconds are (remaining ms +
      // 1000) / 1000 in integer division: 4500 ms shows 5 and 999 ms shows 1.
      CountDownTimer timer = new CountDownTimer(flowAdBean.getAdBlockTime() * 1000L, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
          if (blockText != null)
            blockText.setText(String.format(countdownFormat, (millisUntilFinished + 1000) / 1000 + ""));
        }

        @Override
        public void onFinish() {
          if (blockText != null)
            blockText.setText(finishText);
          CountdownHelper.setCountingDown(false);
        }
      };

      // The flag is raised before start so taps during the countdown are ignored; onFinish lowers
      // it.
      CountdownHelper.setCountingDown(true);
      CountdownHelper.setTimer(timer);

      timer.start();

      // Counts the block and restarts the ads-since-block counter, so the next block needs
      // adBlockBetween more ads.
      if (flowAdBean.getAdSite() == 31) {
        ReaderState.chapterBlockCount.increment();
        ReaderState.chapterAdsSinceBlock.reset();
      } else {
        ReaderState.pageBlockCount.increment();
        ReaderState.pageAdsSinceBlock.reset();
      }
    } else {
      // With no countdown the block strip is hidden.
      blockContainer.setVisibility(View.GONE);
      if (linkContainer.getVisibility() == View.VISIBLE) {
        spaceView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Reads "ratio,weightA,weightB" from the flow config, defaulting to {1, 50, 50} when the config
   * or string is missing or the part count is not 3. Parsing stops at the first bad part and keeps
   * defaults after it: "2,x,70" gives {2, 50, 50}, and "1.5,30,70" gives {1.5, 30, 70}.
   */
  private float[] parseFlowTemplateRate() {
    AdConfigBean.FlowAdBean flowAdBean = adModel.getAdSite() == 31 ? AdConfigCache.instance.chapterEndDrawAdBean : AdConfigCache.instance.pelviLorBean;
    float[] templateRates = new float[]{1f, 50f, 50f};
    if (flowAdBean == null || TextUtils.isEmpty(flowAdBean.getTemplateRate())) {
      return templateRates;
    }
    String[] parts = flowAdBean.getTemplateRate().split(",");
    if (parts.length != 3) {
      return templateRates;
    }
    try {
      templateRates[0] = Float.parseFloat(parts[0]);
      templateRates[1] = Float.parseFloat(parts[1]);
      templateRates[2] = Float.parseFloat(parts[2]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return templateRates;
  }

  /**
   * Same scheme for the text link: two weights, default {50, 50}, and the defaults are kept when
   * there are not exactly 2 parts.
   */
  private float[] parseLinkTemplateRate() {
    AdConfigBean.TextLink link = AdConfigCache.instance.textLinkAdBean;
    float[] templateRates = new float[]{50f, 50f};
    if (link == null || TextUtils.isEmpty(link.getTemplateRate())) {
      return templateRates;
    }
    String[] parts = link.getTemplateRate().split(",");
    if (parts.length != 2) {
      return templateRates;
    }
    try {
      templateRates[0] = Float.parseFloat(parts[0]);
      templateRates[1] = Float.parseFloat(parts[1]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return templateRates;
  }

  /**
   * Binds the item held in moduleData, and does nothing at all when there is no data.
   */
  private void bindAdData() {
    if (moduleData == null || moduleData.getData() == null) return;
    final AdItem adModel = (AdItem)moduleData.getData();
    // Recomputes layoutRes with the same mapping as inflateAsync before the click binder is built
    // with getLayoutRes: 0 and 3 use module_page_ad, 2 uses module_page_ad_h2 and anything else
    // uses module_page_ad_h.
    if (adType == 0 || adType == 3) {
      layoutRes = R.layout.module_page_ad;
    } else {
      if (adType == 2) {
        layoutRes = R.layout.module_page_ad_h2;
      } else {
        layoutRes = R.layout.module_page_ad_h;
      }
    }
    // An image URL wins over a drawable; with neither, the image view keeps whatever it showed.
    if (!TextUtils.isEmpty(adModel.getImageUrl())) {
      ImageLoader.instance().load(contextRef.get(), adImage, adModel.getImageUrl(), 0, 0);
    } else if(adModel.getImageDrawable() != null) {
      adImage.setImageDrawable(adModel.getImageDrawable());
    }
    titleOne.setText(adModel.getTitle());
    titleTwo.setText(adModel.getDescription());
    // The brand icon is shown for an icon URL or drawable and hidden when there is neither.
    if (!TextUtils.isEmpty(adModel.getIconUrl())) {
      brandIcon.setVisibility(View.VISIBLE);
      ImageLoader.instance().load(contextRef.get(), brandIcon, adModel.getIconUrl(), 0, 0);
    } else if(adModel.getIconDrawable() != null) {
      brandIcon.setVisibility(View.VISIBLE);
      brandIcon.setImageDrawable(adModel.getIconDrawable());
    } else {
      brandIcon.setVisibility(View.GONE);
    }

    // The container's taps only reach onClick when the provider is a ClickableResource.
    if (adModel.provider instanceof ClickableResource) {
      rootView.findViewById(R.id.ad_layout_container).setOnClickListener(this);
    }

    LogUtil.e("  PageAdModule  adModel.provider =  " + adModel.provider + " , adView = " + adModel.getAdView() + " , adsource = " + adModel.getSource() + " , view height = " + adModel.getViewHeight());

    // attachAdView runs on the image container first, then addAdView fills ad_layout.
    attachAdView(imageContainer, adModel);
    addAdView(adModel);
    markTitleView(titleOne);
    adModel.bindViews(new AdClickBinder()
        .setLayoutRes(getLayoutRes())
        .setTitleOneId(R.id.title_1_tv)
        .setTitleTwoId(R.id.title_2_tv)
        .setImageId(R.id.ad_image_iv)
        .setMediaId(R.id.ad_media)
    );
    if (ReaderState.textLinkTimer != null) {
      ReaderState.textLinkTimer.reset();
    }
    applyTheme();
    AdConfigBean.TextLink link = AdConfigCache.instance.textLinkAdBean;
    // Hidden by default; it is shown only when the link timer's elapsed time exceeds loadDur and
    // the chosen text is non-empty.
    if (linkContainer != null) linkContainer.setVisibility(View.GONE);
    if (link != null && ReaderState.textLinkTimer != null && ReaderState.textLinkTimer.getElapsed() > link.getLoadDur()) {
      ReaderState.textLinkTimer.markLoaded();
      float[] templateRates = parseLinkTemplateRate();
      // Weights are truncated to int before the pick, so "30.9,70" becomes 30 and 70.
      linkType = Utils.pickRandomIndex(new int[]{(int) templateRates[0], (int) templateRates[1]});
      if (linkType == 0) {
        if (!TextUtils.isEmpty(link.getText())) {
          linkText.setText(link.getText());
          if (linkContainer != null) {
            linkContainer.setVisibility(View.VISIBLE);
          }
        }
      } else {
        if (!TextUtils.isEmpty(link.getText2())) {
          linkText.setText(link.getText2());
          if (linkContainer != null) {
            linkContainer.setVisibility(View.VISIBLE);
          }
        }
      }

      // The tips text turns INVISIBLE, keeping its space, whenever this branch runs, even if the
      // chosen text was empty.
      tipsText.setVisibility(View.INVISIBLE);
    }
    // A text type above 0 uses the alternate source name; an empty name leaves the source text as
    // it was.
    if (adModel.getTextType() > 0) {
      if (!TextUtils.isEmpty(adModel.getSourceNameAlt()) && sourceText != null) {
        sourceText.setText(adModel.getSourceNameAlt());
      }
    } else {
      if (!TextUtils.isEmpty(adModel.getSourceName()) && sourceText != null) {
        sourceText.setText(adModel.getSourceName());
      }
    }
    setupBlockAd();
    // The scale animation is stopped when the button detaches; it is started below, after its text
    // is set.
    jumpView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {

      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        jumpView.stopScaleAnim();
      }
    });
    if (adModel.isDownloadAd()) {
      jumpView.setText(contextRef.get().getResources().getString(R.string.down_now));
    } else {
      jumpView.setText(contextRef.get().getResources().getString(R.string.look_now));
    }
    jumpView.startScaleAnim();

    // Multi-tapping the source text shows the ad's site, code, source and parent identifiers as a
    // toast and passes them to PopupConfig.report.
    long debugDownTimes[] = new long[2];
    Utils.setMultiClickListener(sourceText, debugDownTimes, new Callback2<Integer>() {

      @Override
      public void call(Integer p) {
        String text = String.format("adsite:%s, adcode:%s, adsource:%s, parentcode:%s, parentsource:%s",
            adModel.getAdSite(), adModel.getAdCode(), adModel.getSourceName(), adModel.getParentCode(), adModel.getParentSource());
        ToastUtil.show(text);
        PopupConfig.report(text);
      }
    });

    // Posted so that registration runs after the current main-thread work; any exception is
    // printed, so a provider failure does not stop binding.
    rootView.post(new Runnable() {
      @Override
      public void run() {
        try {
          List<View> views = new ArrayList<>();
          views.add(titleOne);
          views.add(titleTwo);
          views.add(jumpView);
          views.add(adImage);
          adModel.provider.registerClickViews(views);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * The ad_layout view, whose background takes the theme's divider colour.
   */
  private View adLayout;

  /**
   * Recolours from the current theme. Gradient backgrounds are tinted in place, with a 23 dp
   * radius on the link background, and any other background type is left unchanged. Runs at bind
   * time and on each theme change.
   */
  private void applyTheme() {
    Theme theme = ThemeManager.getCurrentTheme();
    if (linkContainer != null) {
      Drawable drawable = linkContainer.getBackground();
      if (drawable instanceof GradientDrawable) {
        GradientDrawable gradientDrawable = (GradientDrawable)drawable;
        gradientDrawable.setColor(contextRef.get().getResources().getColor(theme.pageTheme.adBackground));
        gradientDrawable.setCornerRadius(Utils.dp2px(23));
      }
    }
    linkText.setTextColor(contextRef.get().getResources().getColor(theme.pageTheme.textColor));
    blockText.setTextColor(contextRef.get().getResources().getColor(theme.pageTheme.textColor));
    linkRightIcon.setImageResource(theme.pageTheme.rightArrowIcon);
    blockRightIcon.setImageResource(theme.pageTheme.rightArrowIcon);
    if (adLayout != null) {
      Drawable drawable = adLayout.getBackground();
      if (drawable instanceof GradientDrawable) {
        GradientDrawable gradientDrawable = (GradientDrawable)drawable;
        gradientDrawable.setColor(contextRef.get().getResources().getColor(theme.pageTheme.divider));
      }
    }
  }

  /**
   * Registered in onViewCreated and unregistered in onDestroy.
   */
  private ThemeManager.ThemeListener themeListener = new ThemeManager.ThemeListener() {
    @Override
    public void onThemeChanged(String themeId) {
      applyTheme();
    }
  };

  /**
   * Only stores the item and prepares the async inflater; views exist only after inflateAsync
   * completes.
   */
  public PageAdModule(Context context, AdItem adModel) {
    super(context);
    this.adModel = adModel;
    asyncInflater = new AsyncLayoutInflater(context);
  }

  @Override
  protected View getRootView() {
    return super.getRootView();
  }

  /**
   * Handles three targets: the ad container (provider click), the block ad container (insert page)
   * and the link container (scheme plus stats event).
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ad_layout_container) {
      if (moduleData != null && moduleData.getData() != null) {
        AdItem adModel = (AdItem) moduleData.getData();
        adModel.provider.handleClick(adModel, rootView);
      }
    } else if (id == R.id.block_ad_container) {
      String position = "";
      // The position string stays empty when there is no page item.
      LayoutItem item = (LayoutItem)moduleData.getExtendObj();
      if (item != null) {
        position = String.valueOf(item.getPosition());
      }
      // Before opening the insert page, the ad's identifiers are stored under AdItem's class name.
      if (adModel != null) {
        BookInfoStore.put(AdItem.class.getName(), String.format("adsite:%s, adcode:%s, adsource:%s, parentcode:%s, parentsource:%s",
            adModel.getAdSite(), adModel.getAdCode(), adModel.getSourceName(), adModel.getParentCode(), adModel.getParentSource()));
      }
      InteractionHelper.openInsertPage(rootView.getContext(), rootView, String.valueOf(InteractionHelper.getInteractionId()), position, "insert_page_ad");
    } else if (id == R.id.link_container) {
      AdConfigBean.TextLink link = AdConfigCache.instance.textLinkAdBean;
      if (link != null) {
        // Both variants open their scheme with adSite "5" and the config's no-advert time as
        // bonusLocal; an empty scheme opens nothing.
        if (linkType == 0) {
          if (!TextUtils.isEmpty(link.getScheme())) {
            Router.openScheme(v.getContext(), link.getScheme(), new Pair<>("adSite", "5"), new Pair<>("bonusLocal", link.getNoAdvertTime() + ""));
          }
        } else {
          if (!TextUtils.isEmpty(link.getScheme2())) {
            Router.openScheme(v.getContext(), link.getScheme2(), new Pair<>("adSite", "5"), new Pair<>("bonusLocal", link.getNoAdvertTime() + ""));
          }
        }
      }
      // The click event is reported even when the link config or scheme is missing, with type "1"
      // for variant 0 and "2" otherwise.
      HashMap<String, Object> data = new HashMap<>();
      if (linkType == 0) {
        data.put("type", "1");
      } else {
        data.put("type", "2");
      }
      AdStatsReporter.reportEvent(contextRef.get(), "click_insert_page_ad_link", "", "button", data);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ThemeManager.unregisterListener(themeListener);
  }

  private ViewGroup imageContainer;

  /**
   * Only remembers the parent for inflateAsync and returns null; the root view comes from
   * inflateAsync instead.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
    this.container = container;
    return null;
  }

  private ViewGroup container;
  private ConstraintLayout adContainer;
  private ViewGroup blockContainer, linkContainer;
  /**
   * 0 is the default layout, 1 and 2 are the two _h layouts, and 3 marks an item with its own
   * view.
   */
  int adType = 0;

  /**
   * Called from the inflate callback after rootView has been assigned, so every lookup below reads
   * the newly inflated layout.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    ThemeManager.registerListener(themeListener);
    adContainer = rootView.findViewById(R.id.ad_layout_container);
    // Only the _h layouts (types 1 and 2) get the top margin; a missing params object is replaced
    // with match-parent ConstraintLayout params.
    if (adType == 1 || adType == 2) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)adContainer.getLayoutParams();
      if (layoutParams == null) {
        layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
      layoutParams.topMargin = getTopMargin();
      adContainer.setLayoutParams(layoutParams);
    }
    blockAdContainer = rootView.findViewById(R.id.block_ad_container);
    blockAdContainer.setOnClickListener(this);
    jumpView = rootView.findViewById(R.id.jump_tv);
    adImage = rootView.findViewById(R.id.ad_image_iv);
    titleOne = rootView.findViewById(R.id.title_1_tv);
    titleTwo = rootView.findViewById(R.id.title_2_tv);
    sourceLogo = rootView.findViewById(R.id.ad_source_logo_iv);
    brandIcon = rootView.findViewById(R.id.ad_brand_icon_iv);
    linkText = rootView.findViewById(R.id.link_tv);
    sourceText = rootView.findViewById(R.id.ad_source_txt);
    tipsText = rootView.findViewById(R.id.tips_tv);
    linkContainer = rootView.findViewById(R.id.link_container);
    if (linkContainer != null)
      linkContainer.setOnClickListener(this);
    blockText = rootView.findViewById(R.id.block_tv);
    blockContainer = rootView.findViewById(R.id.block_container);
    linkRightIcon = rootView.findViewById(R.id.link_right_iv);
    blockRightIcon = rootView.findViewById(R.id.block_right_iv);
    spaceView = rootView.findViewById(R.id.space1);

    // Each layout records the root's top, bottom and height on the page item when the extend
    // object is a ReaderPageItem.
    rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(moduleData != null) {
          LayoutItem item = (LayoutItem)moduleData.getExtendObj();
          if(item instanceof ReaderPageItem) {
            item.setTop(top);
            item.setBottom(bottom);
            item.setHeight(v.getHeight());
          }
        }
      }
    });

    imageContainer = rootView.findViewById(R.id.ad_image_cantainer);
    // The default layout caps the container at the screen height and scales the image to the ad's
    // aspect ratio.
    if (adType == 0) {
      adContainer.setMaxHeight(Utils.getScreenHeight(contextRef.get()));
      adjustImageHeight();
    }
    adLayout = rootView.findViewById(R.id.ad_layout);
  }

  @Override
  public void inflateAsync(View view, Bundle bundle, Callback2<Object> callback) {
    // Without a bundle, adType keeps its current value, which starts at 0.
    if (bundle != null) {
      adType = bundle.getInt("type", 0);
    }
    int layoutRes;
    // An item with its own view forces type 3, overriding the bundle.
    if (adModel != null && adModel.getAdView() != null) {
      adType = 3;
    }
    if (adType == 0 || adType == 3) {
      layoutRes = R.layout.module_page_ad;
    } else {
      // For the _h types with nonzero size, the width/height ratio is compared to the first rate.
      // At or above it, a weighted pick between the other two chooses type 2 on index 0, or leaves
      // the type as it was. For example, 1200x600 gives 2.0, which is at least the default 1,
      // followed by a 50/50 pick.
      if (adModel.getWidth() != 0 && adModel.getHeight() != 0) {
        float[] templateRates = parseFlowTemplateRate();
        float hwRatio = adModel.getWidth() / (float)adModel.getHeight();
        if (hwRatio >= templateRates[0]) {
          int flowType = Utils.pickRandomIndex(new int[]{(int)templateRates[1], (int)templateRates[2]});
          if (flowType == 0) {
            adType = 2;
          }
        }
      }
      if (adType == 2) {
        layoutRes = R.layout.module_page_ad_h2;
      } else {
        layoutRes = R.layout.module_page_ad_h;
      }
    }
    // The layout is inflated against the container remembered in onCreateView; on completion it
    // becomes rootView, onViewCreated runs with the original view and bundle, and then the
    // callback fires with null.
    asyncInflater.inflate(layoutRes, container, new AsyncLayoutInflater.OnInflateFinishedListener() {
      @Override
      public void onInflateFinished(@NonNull View inflatedView, int resid, @Nullable ViewGroup parent) {
        rootView = inflatedView;
        onViewCreated(view, bundle);
        if (callback != null) {
          callback.call(null);
        }
      }
    });
  }

  /**
   * Binds as soon as the data arrives, so it must follow a finished inflateAsync.
   */
  @Override
  public void setData(ModuleData data) {
    this.moduleData = data;
    bindAdData();
  }
}
