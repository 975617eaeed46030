/*
 * Builds the bottom share sheet for a piece of content and wires each item either to a share code
 * or to a callback. The option fields decide which items are visible; createDialog reads them once
 * while it fills in the layout, so changing them later does not alter a dialog that is already
 * built. createDialog also starts the top ad request through loadTopAd. Its AdLoadCallback and
 * ImageLoadListener later either show the ad or call hideAdView, using the package-private adShown
 * and channel fields. Click handlers forward to ShareDialogListener.onShare or to optional
 * listeners, and reportAction sends statistics tagged with this content's id, token, sim id and
 * pty.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import share.ShareContent;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.util.AdExposureUtil;
import com.tortemex.news2.util.DisplayUtil;
import com.tortemex.news2.util.NightModeUtil;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.ViewUtil;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;
import com.tortemex.news2.widget.ShareItem;
import com.jaltavia.loader.LoadContext;

import java.util.ArrayList;
import java.util.List;

import adcache.AdCacheManager;
import adurl.AdUrlBuilder;
import app.BeanParsers;
import stats.Logger;
import statistics.StatisticsReporter;

/**
 * Keeps per-dialog options and listeners on top of ShareDialogBase, which receives the share
 * content itself through the constructors.
 */
public class ShareDialog extends ShareDialogBase {

    /**
     * Set from the link passed to the constructor and sent as the id in every reportAction call.
     */
    private String contentId;
    /**
     * Only the longer constructor sets simId; the shorter one leaves it null, and recomToken too.
     */
    private String simId;
    /**
     * The string form of the NoId, or null when no id was given; it is reported as pty.
     */
    private String pty;
    /**
     * Label for the praise item; used only when praiseEnabled is set.
     */
    private String praiseText;

    /**
     * Invoked by smsClicked with the sms item, after the share and the dismissal.
     */
    private OnClickListener itemClickListener = null;

    // 当前顶部广告是否显示
    boolean adShown = false;

    /**
     * Shows the screen-share item; pollVote then decides its label and the action that is
     * reported.
     */
    private boolean surveyEnabled = false;

    private boolean pollVote = false;

    /**
     * Becomes true only when setReportListener receives a non-null listener, and then decides
     * whether the report item is made visible.
     */
    private boolean hasReportListener = false;

    private boolean collectEnabled = false;

    /**
     * Picks the collected or the default icon for the collect item when collectEnabled is set.
     */
    private boolean collected = false;

    private boolean cacheEnabled = false;

    /**
     * Drawable resource used as the cache item's top-right icon when cacheEnabled is set.
     */
    private int cacheIcon = 0;

    private boolean nightModeEnabled = false;

    private boolean fontSettingEnabled = false;

    private boolean praiseEnabled = false;

    /**
     * The only option flag here that starts true, so the copy-link item shows unless it is
     * switched off.
     */
    private boolean copyLinkEnabled = true;

    private boolean smsEnabled = false;

    private boolean h5RefreshEnabled = false;

    private boolean videoSettingEnabled = false;

    private boolean speedSettingEnabled = false;

    private boolean copyWordCodeEnabled = false;

    private ReportListener reportListener = null;

    private UninterestedListener uninterestedListener = null;

    private RefreshListener refreshListener = null;

    private CacheListener cacheListener = null;

    private DismissListener dismissListener;

    private OnClickListener fontListener = null;

    private OnClickListener nightModeListener = null;

    private OnClickListener praiseListener = null;

    private OnClickListener videoSettingListener = null;

    private OnClickListener speedListener = null;

    /**
     * Read through isShowGuide to decide whether the uninterested item appears.
     */
    private boolean showGuide;

    /**
     * Package-private so ImageLoadListener can read the channel id for exposure reports; a null
     * channel is reported as an empty id.
     */
    Channel channel;

    private CloseListener closeListener;

    /**
     * When pollVote is off, chooses between the hot-card and screen share actions that
     * screenShareClicked reports.
     */
    private boolean hotCard;

    /**
     * The constructor's context. It is used to choose night-mode icons and to report ad shows,
     * rather than the context later passed to createDialog.
     */
    private Context shareContext;

    private String recomToken;

    /**
     * Short form: passes null or false for the base class's token, sim id, share info,
     * customization, type and meta arguments, and passes null to AdSdkFactory's setShareHandler.
     */
    public ShareDialog(Context context, ShareContent shareContent, String title, String subtitle, String summary, ArrayList<String> imageUrls,
                       String link, StatConstants.NoId id, ShareConfig.ShareConfigListener shareCallback, StatConstants.PageTag tag, Channel channel) {
        super(context, shareContent, title, subtitle, summary, imageUrls, link, id == null ? null : id.toString(), shareCallback, tag, channel, null, null, null, false, null, null);
        this.shareContext = context;
        this.channel = channel;
        this.contentId = link;
        this.pty = id == null ? null : id.toString();
        AdSdkFactory.getInstance().setShareHandler(null);
    }

    /**
     * Long form: also keeps recomToken and simId for statistics, wraps titleNoBrand and
     * shareOptions in a ShareMetaProvider for the base class, and registers the given handler with
     * AdSdkFactory.
     */
    public ShareDialog(Context context, ShareContent shareContent, String title, String subtitle, String summary, ArrayList<String> imageUrls,
                       String link, StatConstants.NoId id, ShareConfig.ShareConfigListener shareCallback, StatConstants.PageTag tag, Channel channel,
                       String recomToken, String simId, ShareHandler shareHandler, ShareInfo shareInfo,
                       boolean customizedAd, String type, String titleNoBrand, ShareOptions shareOptions) {
        super(context, shareContent, title, subtitle, summary, imageUrls, link, id == null ? null : id.toString(),
                shareCallback, tag, channel, recomToken, simId, shareInfo, customizedAd, type, new ShareMetaProvider(titleNoBrand, shareOptions));
        this.shareContext = context;
        this.recomToken = recomToken;
        this.simId = simId;
        this.channel = channel;
        this.contentId = link;
        this.pty = id == null ? null : id.toString();
        AdSdkFactory.getInstance().setShareHandler(shareHandler);
    }

    public void setSurveyEnabled(boolean surveyEnabled) {
        this.surveyEnabled = surveyEnabled;
    }

    public void setCopyWordCodeEnabled(boolean copyWordCodeEnabled) {
        this.copyWordCodeEnabled = copyWordCodeEnabled;
    }

    /**
     * A null listener is ignored, so once a listener is set, this method cannot clear it or the
     * hasReportListener flag.
     */
    public void setReportListener(ReportListener reportListener) {
        if (reportListener == null) {
            return;
        }
        this.hasReportListener = true;
        this.reportListener = reportListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Inflates detail_share into a full-width window aligned to the bottom, sets item visibility
     * and icons from the option fields, binds each click handler and starts the top ad load.
     */
    @Override
    public Dialog createDialog(Context context, final DialogInterface.OnCancelListener onCancelListener, final ShareDialogListener shareDialogListener) {

        final Dialog dialog = new Dialog(context, R.style.shareDialogTheme);
        // Touching outside cancels the dialog, which also runs onCancelListener when one is given.
        dialog.setCanceledOnTouchOutside(true);
        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }

        final Window window = dialog.getWindow();

        // Every lookup and binding below depends on the window; without one, the caller gets a
        // bare themed dialog with no content.
        if (window != null) {
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the screen
            // edge to edge at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            window.setContentView(R.layout.detail_share);
            window.setGravity(Gravity.BOTTOM);

            RelativeLayout shareDetailView = window.findViewById(R.id.detail_share_root);

            final ShareItem weixinShare = window.findViewById(R.id.weixin_share);
            // Each platform gets its top-right badge only when the matching static flag in
            // ShareDialogBase is set; the night variant is chosen from shareContext.
            if (ShareDialogBase.weixinIconEnabled) {
                weixinShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? weixinNightIcon : weixinIcon);
            }
            final ShareItem pengyouShare = window.findViewById(R.id.pengyou_share);
            if (ShareDialogBase.pengyouIconEnabled) {
                pengyouShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? pengyouNightIcon : pengyouIcon);
            }

            final ShareItem weixinProgramShare = window.findViewById(R.id.weixinprogram_share);
            if (ShareDialogBase.weixinProgramIconEnabled) {
                weixinProgramShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? weixinProgramNightIcon : weixinProgramIcon);
            }

            final ShareItem weiboShare = window.findViewById(R.id.weibo_share);
            if (ShareDialogBase.weiboIconEnabled) {
                weiboShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? weiboNightIcon : weiboIcon);
            }
            final ShareItem qqShare = window.findViewById(R.id.tenqq_share);
            if (ShareDialogBase.qqIconEnabled) {
                qqShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? qqNightIcon : qqIcon);
            }
            final ShareItem qzoneShare = window.findViewById(R.id.tenqz_share);
            if (ShareDialogBase.qzoneIconEnabled) {
                qzoneShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? qzoneNightIcon : qzoneIcon);
            }
            final ShareItem weworkShare = window.findViewById(R.id.wework_share);
            // 增加企业微信 白名单分享
            final ShareItem weworkWhitelistShare = window.findViewById(R.id.wework_share_whitelist);
            // Both WeWork items share one flag and one pair of icons.
            if (ShareDialogBase.weworkIconEnabled) {
                weworkShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? weworkNightIcon : weworkIcon);
                weworkWhitelistShare.setShareRightTopIcon(NightModeUtil.isNightModeActivity(shareContext) ? weworkNightIcon : weworkIcon);
            }
            final ShareItem reportView = window.findViewById(R.id.share_report);
            final ShareItem uninterestedView = window.findViewById(R.id.txt_uninterested);
            final ShareItem copyLinkView = window.findViewById(R.id.copy_link_share);
            final ShareItem surverButton = window.findViewById(R.id.screen_share);

            final ShareItem smsView = window.findViewById(R.id.sms_share);
            final ShareItem collectView = window.findViewById(R.id.share_collect);
            final ShareItem cacheView = window.findViewById(R.id.share_cache);
            final ShareItem nightModeView = window.findViewById(R.id.night_mode);
            final ShareItem fontSettingView = window.findViewById(R.id.font_setting);
            final ShareItem h5RefreshView = (ShareItem) window.findViewById(R.id.share_h5_refresh);
            final ShareItem videoSettingView = window.findViewById(R.id.share_video_setting);
            final ShareItem hideView = window.findViewById(R.id.share_news_card_unlike);
            final ShareItem copyWordCodeView = window.findViewById(R.id.copy_word_code_share);
            final ShareItem praiseView = window.findViewById(R.id.praise);

            final TextView dialogCancel = window.findViewById(R.id.dlg_cancel);

            GalleryListRecyclingImageView mTopAdImg = window.findViewById(R.id.top_ad_img);

            final ShareItem speedSettingView = window.findViewById(R.id.share_video_speed_setting);//播放倍速

            // Starts the ad request with mTopAdImg and this Dialog; AdLoadCallback later shows or
            // hides the image.
            loadTopAd(mTopAdImg, dialog);

            LinearLayout mShareContainerView = window.findViewById(R.id.share_container);
            HorizontalScrollView mFirstLineShareView = window.findViewById(R.id.first_line_share);
            // Fixes the share container at 266dp, converted to pixels for the RelativeLayout
            // params.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(266.0f));
            mShareContainerView.setLayoutParams(layoutParams);
            mFirstLineShareView.setVisibility(View.VISIBLE);

            // When shown, the uninterested item dismisses the sheet and then calls
            // dismissListener.
            if (isShowGuide()) {
                uninterestedView.setVisibility(View.VISIBLE);
                uninterestedView.setOnClickListener(v ->
                        onDismissClicked(dialog, v));
            } else {
                uninterestedView.setVisibility(View.GONE);
            }
            // Tapping the root layout dismisses the sheet; taps on the items go to their own
            // listeners.
            shareDetailView.setOnClickListener(v -> dismissDialog(dialog, v));
            if (surveyEnabled) {
                surverButton.setVisibility(View.VISIBLE);
                // A poll vote replaces the item's label with the survey_share string; otherwise
                // the layout's label stays.
                if (pollVote) {
                    surverButton.setText(context.getResources().getString(R.string.survey_share));
                }
            } else {
                surverButton.setVisibility(View.GONE);
            }

            if (collectEnabled) {
                collectView.setVisibility(View.VISIBLE);
                collectView.setImg(collected ? R.drawable.share_collect_collected : R.drawable.share_collect_default);
            } else {
                collectView.setVisibility(View.GONE);
            }

            // Without a listener, the report item keeps the layout's own visibility, since nothing
            // here hides it.
            if (hasReportListener && null != reportView) {
                reportView.setVisibility(View.VISIBLE);
            }

            surverButton.setOnClickListener(v ->
                    screenShareClicked(dialog, v));

            weiboShare.setOnClickListener(v ->
                    shareWeiboClicked(shareDialogListener, dialog, v)
            );

            qzoneShare.setOnClickListener(v ->
                    shareQzoneClicked(shareDialogListener, dialog, v)
            );

            weworkWhitelistShare.setOnClickListener(v ->
                    shareWeworkWhitelistClicked(shareDialogListener, dialog, v)
            );

            weworkShare.setOnClickListener(v ->
                    shareWeworkClicked(shareDialogListener, dialog, v)
            );

            qqShare.setOnClickListener(v ->
                    shareQqClicked(shareDialogListener, dialog, v)
            );

            if(weixinShare != null) {
                weixinShare.setOnClickListener(v ->
                        shareWeixinClicked(shareDialogListener, dialog, v)
                );
            }
            if (pengyouShare != null) {
                pengyouShare.setOnClickListener(v ->
                        sharePengyouClicked(shareDialogListener, dialog, v)
                );
            }
            weixinProgramShare.setOnClickListener(v ->
                    shareWeixinProgramClicked(shareDialogListener, dialog, v)
            );

            if (copyLinkEnabled) {
                copyLinkView.setVisibility(View.VISIBLE);
                copyLinkView.setOnClickListener(view ->
                        copyLinkClicked(shareDialogListener, dialog, view));
            } else {
                copyLinkView.setVisibility(View.GONE);
            }
            if(null != reportView) {
                reportView.setOnClickListener(v ->
                        reportClicked(dialog, v));
            }
            if (smsEnabled) {
                smsView.setVisibility(View.VISIBLE);
                smsView.setOnClickListener(view ->
                        smsClicked(shareDialogListener, dialog, smsView, view)
                );
            } else {
                smsView.setVisibility(View.GONE);
            }
            if (h5RefreshEnabled) {
                h5RefreshView.setVisibility(View.VISIBLE);
                h5RefreshView.setOnClickListener(v -> refreshClicked(dialog, v));
            } else {
                h5RefreshView.setVisibility(View.GONE);
            }
            // This listener is bound even when the collect item is hidden.
            collectView.setOnClickListener(v ->
                    collectClicked(dialog, v)
            );

            if (cacheEnabled) {
                cacheView.setVisibility(View.VISIBLE);
                cacheView.setShareRightTopIcon(cacheIcon);
            } else {
                cacheView.setVisibility(View.GONE);
            }
            cacheView.setOnClickListener(v -> cacheClicked(dialog, v));

            dialogCancel.setOnClickListener(v -> cancelClicked(dialog, v));

            if (nightModeEnabled) {
                // The label names the mode a tap switches to: day mode while night mode is on,
                // night mode otherwise.
                if (NightModeUtil.isNightMode()) {
                    nightModeView.setText(context.getResources().getString(R.string.day_mode_setting));
                } else {
                    nightModeView.setText(context.getResources().getString(R.string.night_mode_setting));
                }
                nightModeView.setVisibility(View.VISIBLE);
                nightModeView.setOnClickListener(v -> nightModeClicked(dialog, v));
            } else {
                nightModeView.setVisibility(View.GONE);
            }

            if (fontSettingEnabled) {
                fontSettingView.setVisibility(View.VISIBLE);
                fontSettingView.setOnClickListener(v -> fontClicked(dialog, v));
            } else {
                fontSettingView.setVisibility(View.GONE);
            }

            if (praiseEnabled) {
                praiseView.setVisibility(View.VISIBLE);
                praiseView.setText(praiseText);
                praiseView.setOnClickListener(v -> praiseClicked(dialog, praiseView, v));
            } else {
                praiseView.setVisibility(View.GONE);
            }

            if (videoSettingEnabled) {
                videoSettingView.setVisibility(View.VISIBLE);
                videoSettingView.setOnClickListener(v -> videoSettingClicked(dialog, v));
            } else {
                videoSettingView.setVisibility(View.GONE);
            }

            if (speedSettingEnabled) {
                speedSettingView.setVisibility(View.VISIBLE);
                // Speed setting is the only item that does not dismiss the dialog; see
                // speedClicked.
                speedSettingView.setOnClickListener(v -> speedClicked(v));
            } else {
                speedSettingView.setVisibility(View.GONE);
            }

            // The news-card unlike item is always hidden in this dialog.
            hideView.setVisibility(View.GONE);

            if (copyWordCodeEnabled) {
                copyWordCodeView.setVisibility(View.VISIBLE);
                copyWordCodeView.setOnClickListener(v -> onPasswordClicked(shareDialogListener, dialog, v));
            } else {
                copyWordCodeView.setVisibility(View.GONE);
            }

            // Runs last, so the two WeWork items end up hidden even though their icons and
            // listeners were set above.
            hideItemsAndShowPopup(weworkShare, weworkWhitelistShare, dialog);

        }
        return dialog;
    }

    /**
     * Reports the psword action before sharing with code 10, then dismisses.
     */
    private void onPasswordClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        reportAction(StatConstants.ActionType.psword);
        shareDialogListener.onShare(10);
        dialog.dismiss();
    }

    /**
     * Each platform handler passes its fixed code to onShare and then dismisses; both WeWork
     * handlers pass 9.
     */
    private static void shareWeiboClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(0);
        dialog.dismiss();
    }

    private static void shareQzoneClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(3);
        dialog.dismiss();
    }

    private static void shareWeworkWhitelistClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(9);
        dialog.dismiss();
    }

    private static void shareWeworkClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(9);
        dialog.dismiss();
    }

    private static void shareQqClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(4);
        dialog.dismiss();
    }

    private static void shareWeixinClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(1);
        dialog.dismiss();
    }

    private static void sharePengyouClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(2);
        dialog.dismiss();
    }

    /**
     * Hides the WeWork items at once. When DelayedTask.state is not enabled, it also schedules and
     * starts a DelayedTask that hides them again if the dialog is still showing.
     */
    private void hideItemsAndShowPopup(ShareItem weworkShare, ShareItem weworkWhitelistShare, Dialog dialog) {
        hideShareItems(weworkShare, weworkWhitelistShare);
        if (!DelayedTask.state.isEnabled()) {
            DelayedTask delayedTask = new DelayedTask();
            delayedTask.schedule(() -> hideShareItemsIfShowing(dialog, weworkShare, weworkWhitelistShare));
            delayedTask.start();
        }
    }

    private void hideShareItemsIfShowing(Dialog dialog, ShareItem weworkShare, ShareItem weworkWhitelistShare) {
        // The task may run after the sheet has closed; this check skips a null dialog and one that
        // is no longer showing.
        if (dialog != null && dialog.isShowing()) {
            hideShareItems(weworkShare, weworkWhitelistShare);
        }
    }

    private void hideShareItems(View weworkShare, View weworkWhitelistShare) {
        if (DelayedTask.state.isDisabled()) {
            ViewUtil.setVisibilitySafe(weworkShare, View.GONE);
            ViewUtil.setVisibilitySafe(weworkWhitelistShare, View.GONE);
        } else {
            ViewUtil.setVisibilitySafe(weworkShare, View.GONE);
            ViewUtil.setVisibilitySafe(weworkWhitelistShare, View.GONE);
        }
    }

    /**
     * Builds the ad URL and wraps this dialog, the image view and the Dialog in an AdLoadCallback.
     * It then hands the Logger singleton a LoadContext that parses the response into a List with
     * plutusListParser.
     */
    private void loadTopAd(GalleryListRecyclingImageView mTopAdImg, Dialog dialog) {
        String adUrl = AdUrlBuilder.build("");
        // The callback needs the Dialog so that a tap on the loaded ad can dismiss the sheet.
        AdLoadCallback callback = new AdLoadCallback(this, mTopAdImg, dialog);
        LoadContext loader = new LoadContext(
                adUrl, callback,
                List.class,
                BeanParsers.plutusListParser(), 259);
        Logger.getInstance().load(loader);
    }

    private void onDismissClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void shareWeixinProgramClicked(ShareDialogListener shareDialogListener, Dialog dialog, View v) {
        shareDialogListener.onShare(8);
        dialog.dismiss();
    }

    /**
     * Reports cpurl before sharing with code 7.
     */
    private void copyLinkClicked(ShareDialogListener shareDialogListener, Dialog dialog, View view) {
        reportAction(StatConstants.ActionType.cpurl);
        shareDialogListener.onShare(7);
        dialog.dismiss();
    }

    /**
     * Called by AdLoadCallback for empty or failed results and by ImageLoadListener when the image
     * fails. Once adShown is true it does nothing, so an ad already displayed is not hidden by a
     * later callback. Otherwise it hides the view, marks the ad removed in AdCacheManager and
     * reports the show with the channel id, or with an empty id when there is no channel.
     */
    final void hideAdView(View mTopAdImg) {
        if (!adShown) {
            mTopAdImg.setVisibility(View.GONE);
            AdCacheManager.getInstance().markRemoved("");
            AdExposureUtil.reportAdShowSimple("", shareContext, channel != null ? channel.getId() : "");
        }
    }

    /**
     * Calls reportListener before dismissing, whereas the other option handlers dismiss before
     * calling their listener.
     */
    private void reportClicked(Dialog dialog, View view) {
        if (null != reportListener) {
            reportListener.onReport();
        }
        dialog.dismiss();
    }

    /**
     * Shares with code 5, dismisses, then passes smsView to itemClickListener if one is set.
     */
    private void smsClicked(ShareDialogListener shareDialogListener, Dialog dialog, ShareItem smsView, View view) {
        shareDialogListener.onShare(5);
        dialog.dismiss();
        if (itemClickListener != null) {
            itemClickListener.onClick(smsView);
        }
    }

    /**
     * Records the refresh action before dismissing, then calls refreshListener.
     */
    private void refreshClicked(Dialog dialog, View v) {
        reportAction(StatConstants.ActionType.refresh);
        dialog.dismiss();
        if (null != refreshListener) {
            refreshListener.onRefresh();
        }
    }

    /**
     * A tap on the collect item is forwarded to uninterestedListener after dismissing.
     */
    private void collectClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (null != uninterestedListener) {
            uninterestedListener.onUninterested();
        }
    }

    private void cacheClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (null != cacheListener) {
            cacheListener.onCache();
        }
    }

    private static void cancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void nightModeClicked(Dialog dialog, View view) {
        dialog.dismiss();
        if (null != nightModeListener) {
            nightModeListener.onClick(view);
        }
    }

    private void fontClicked(Dialog dialog, View view) {
        dialog.dismiss();
        if (null != fontListener) {
            fontListener.onClick(view);
        }
    }

    /**
     * The reported action is share_pollvote2 when pollVote is set; otherwise it is sharehotcard
     * for a hot card and sharescreen for the rest. For example, pollVote false and hotCard true
     * reports sharehotcard. After the dismissal, closeListener runs before the report.
     */
    private void screenShareClicked(Dialog dialog, View view) {
        dialog.dismiss();
        if (null != closeListener) {
            closeListener.onClose();
        }
        if (pollVote) {
            reportAction(StatConstants.ActionType.share_pollvote2);
        } else {
            reportAction(hotCard ? StatConstants.ActionType.sharehotcard : StatConstants.ActionType.sharescreen);
        }
    }

    private boolean isShowGuide() {
        return showGuide;
    }

    private void praiseClicked(Dialog dialog, ShareItem praiseView, View view) {
        dialog.dismiss();
        if (null != praiseListener) {
            praiseListener.onClick(praiseView);
        }
    }

    private void videoSettingClicked(Dialog dialog, View view) {
        dialog.dismiss();
        if (null != videoSettingListener) {
            videoSettingListener.onClick(view);
        }
    }

    /**
     * Reports the speed action and forwards the tap, leaving the sheet open.
     */
    private void speedClicked(View view) {
        reportAction(StatConstants.ActionType.speed);
        if (null != speedListener) {
            speedListener.onClick(view);
        }
    }

    /**
     * Sends the same action twice: through ActionStatistic's builder, and as an ActionBean under
     * StatisticsReporter's ACTION type. Each is tagged with contentId, recomToken, simId and pty;
     * with the short constructor, recomToken and simId are null in both.
     */
    private void reportAction(StatConstants.ActionType actionClick) {
        new ActionStatistic.Builder()
                .addId(contentId).addType(actionClick)
                .addRecomToken(recomToken)
                .addSimId(simId).addPty(pty)
                .builder().runStatistics();
        ActionBean actionBean = new ActionBean();
        actionBean.setType(actionClick.toString());
        actionBean.setId(contentId);
        actionBean.setRecomToken(recomToken);
        actionBean.setSimid(simId);
        actionBean.setPty(pty);
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean);
    }

    /**
     * Single-method callbacks for the optional items; every call site checks the listener for null
     * first.
     */
    public interface ReportListener {
        void onReport();
    }

    public interface UninterestedListener {
        void onUninterested();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface CacheListener {
        void onCache();
    }

    public interface CloseListener {
        void onClose();
    }

    public interface DismissListener {
        void onDismiss();
    }

}
