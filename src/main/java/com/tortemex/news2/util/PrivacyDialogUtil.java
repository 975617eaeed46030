/*
 * Builds the privacy-policy dialog and keeps the user's answer in preferences. Agreeing stores
 * status 1, sends a local agree broadcast and records an open count. Declining sets the only-read
 * flag when login is enabled. When login is disabled, declining clears that flag and finishes
 * every Activity. isPrivacyHandled counts either agreement or the only-read flag as a settled
 * choice.
 */
package com.tortemex.news2.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talnoria.baselib.util.SharedPrefUtil;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.statistics.ActionBean;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.bean.statistics.PageStatisticBean;

import app.AppConfig;
import app.NewsApp;
import common.Logger;
import dialogs.DialogBuilder;
import statistics.StatisticsReporter;

public class PrivacyDialogUtil {

    /**
     * 展示隐私政策弹窗
     *
     * @return 用户隐私政策弹窗
     */
    public static Dialog showPrivacyDialog(final Context context) {
        if (context == null) {
            return null;
        }
        // Agree reports the same action twice, once through ActionStatistic and once through
        // StatisticsReporter. It then sets the only-read flag and calls saveAgree.
        DialogBuilder.Builder b = DialogBuilder.create(context)
                .setPositiveButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ActionStatistic.Builder().addId(StatConstants.PopupId.secret_popup_sub.toString()).addType(StatConstants.ActionType.secret_agree_sub).builder().runStatistics();

                        ActionBean bean = new ActionBean();
                        bean.setType(StatConstants.ActionType.secret_agree_sub.toString());
                        bean.setId(StatConstants.PopupId.secret_popup_sub.toString());
                        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, bean);
                        saveOnlyReadShown(true);
                        PrivacyDialogUtil.saveAgree();
                    }

                })
                .setCancelable(false);
        b.setNegativeButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With login enabled, the decline counts as browsing, sets the only-read flag and
                // leaves the app open. Otherwise it counts as a refusal, clears that flag and
                // finishes every Activity in ActivityStack.
                String actionType;
                if (AppConfig.enableLogin) {
                    actionType = StatConstants.ActionType.secret_browse_sub.toString();
                    saveOnlyReadShown(true);
                } else {
                    actionType = StatConstants.ActionType.secret_refuse_sub.toString();
                    saveOnlyReadShown(false);
                    ActivityStack.getInstance().finishAll();
                }
                new ActionStatistic.Builder().addId(StatConstants.PopupId.secret_popup_sub.toString()).addType(actionType).builder().runStatistics();
                ActionBean bean = new ActionBean();
                bean.setType(actionType);
                bean.setId(StatConstants.PopupId.secret_popup_sub.toString());
                StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, bean);
            }
        });
        // The exit message is added only in the case where declining closes the app.
        if (!AppConfig.enableLogin) {
            b.setMessage(context.getString(R.string.splash_privacy_disagree_exit));
        }
        // The dialog is built and its page view recorded here, but it is not shown; the caller
        // shows it.
        Dialog dialog = b.build();
        PageStatisticBean bean = new PageStatisticBean();
        bean.setId(StatConstants.PopupId.secret_popup_sub.toString());
        bean.setType(StatConstants.NoId.other.toString());
        PageStatistic.newPageStatistic().addPageStatisticBean(bean).start();
        return dialog;
    }

    /**
     * 判断用户是否已经同意隐私政策
     */
    public static boolean isPrivacyAgreed() {
        int privacyAgreeState = SharedPrefUtil.getInt("KEY_AGREE_PRIVACY_STATUS", 0);
        // Any stored value other than 1 counts as not agreed, including the default 0 when nothing
        // is saved.
        return privacyAgreeState == 1;
    }

    /**
     * 用户是否已经同意或拒绝隐私政策
     */
    public static boolean isPrivacyHandled() {
        return isPrivacyAgreed() || hasShownOnlyReadDialog(NewsApp.getApplication());
    }

    private static boolean hasShownOnlyReadDialog(Context context) {
        if (context == null) {
            Logger.log("IfengPrivacyDialogUtil", "hasShowedOnlyReadPrivacyDialog");
            context = NewsApp.getApplication();
        }
        // When the general privacy-dialog flag is set, true is copied into the only-read flag, so
        // later calls return at the first check.
        if (PreferenceUtils.getBoolean(context,"HAS_SHOW_ONLY_READ_PRIVACY_DIALOG", false)) {
            return true;
        }
        if (hasShownPrivacyDialog(context)) {
            saveOnlyReadShown(true);
        }
        return PreferenceUtils.getBoolean(context,"HAS_SHOW_ONLY_READ_PRIVACY_DIALOG", false);
    }

    private static boolean hasShownPrivacyDialog(Context context) {
        if (context == null) {
            context = NewsApp.getApplication();
        }
        return PreferenceUtils.getBoolean(context,"HAS_SHOW_PRIVACY_DIALOG", false);
    }

    private static void sendAgreeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.tortemex.news2.agree.state");
        // The broadcast context comes from the top Activity in ActivityStack.
        LocalBroadcastManager.getInstance(ActivityStack.getInstance().top()).sendBroadcast(intent);
    }
    public static void saveAgree() {
        // The status is written before the broadcast, so receivers that call isPrivacyAgreed
        // already see true.
        SharedPrefUtil.putInt("KEY_AGREE_PRIVACY_STATUS", 1);
        sendAgreeBroadcast();
        PreferenceUtils.recordOpenNumAfterPrivacy();
    }

    public static void saveOnlyReadShown(boolean isLogin) {
        // The value is stored as given, so passing false clears a flag set earlier.
        PreferenceUtils.saveBoolean(NewsApp.getApplication(),"HAS_SHOW_ONLY_READ_PRIVACY_DIALOG", isLogin);
    }
}
