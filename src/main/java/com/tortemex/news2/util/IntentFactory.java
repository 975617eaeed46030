package com.tortemex.news2.util;

import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.channel.entity.Extension;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the screen of this app that shows a link, by the link's type; the router then fills the
 * extras. A "browser" link gets a plain intent that the router turns into ACTION_VIEW.
 */
public final class IntentFactory {

    private static final String WEB_PAGE = "com.talnoria.shucheng.ui.common.CommWebViewActivity";
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("web", WEB_PAGE);
        SCREENS.put("webfull", WEB_PAGE);
        SCREENS.put("mall", WEB_PAGE);
        SCREENS.put("browserSingleWeb", "com.tortemex.news2.reward_task.SingleWebTaskActivity");
        SCREENS.put("shareRecord", "com.tortemex.news2.reward_task.share.ShareRecordActivity");
        SCREENS.put("withdrawHome", "com.tortemex.news2.reward_task.withdraw.WithdrawHomeActivity");
        SCREENS.put("splash", "com.tortemex.news2.advertise.splash.SplashWebAdActivity");
        SCREENS.put("browseHotArticle", WEB_PAGE);
        SCREENS.put("login_dialog", "com.talnoria.shucheng.ui.account.BindPhoneActivity");
        SCREENS.put("bindPhone", "com.talnoria.shucheng.ui.account.BindPhoneActivity");
        SCREENS.put("history", "com.talnoria.olduiface.setting.history.ReadHistoryActivity");
        SCREENS.put("search", "com.talnoria.olduiface.zone.SearchActivity");
    }

    private final Context context;
    private Extension link;

    private IntentFactory(Context context) {
        this.context = context;
    }

    public static IntentFactory of(Context context) {
        return new IntentFactory(context);
    }

    public IntentFactory forExtension(Extension link) {
        this.link = link;
        return this;
    }

    /**
     * The intent for the link, or null when no screen of this app shows its type.
     */
    public Intent build() {
        if (link == null || link.getType() == null) {
            return null;
        }
        if ("browser".equals(link.getType())) {
            return new Intent();
        }
        String screen = SCREENS.get(link.getType());
        return screen == null ? null : new Intent().setClassName(context, screen);
    }
}
