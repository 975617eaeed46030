package com.talnoria.baselib.routerService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.interestingnovel.eventbus.EventBusFactory;

import org.greenrobot.eventbus.EventBus;

import adsdk.InteractionHelper;
import callback.PlayCallbackManager;

import stats.AdStatsReporter;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import event.BaseEvent;

/**
 * Opens the app's links {@code fread://interestingnovel/<route>?k=v}: the route names a screen
 * (started with the link's query and the given pairs as extras, the link as its data) or an
 * action (the click statistics of {@code sensors_data_agent_click}, the ad statistics of
 * {@code ad_lifecycle}, the book share panel of {@code share}). Web links open in
 * the app's web page. A route whose screen is not part of this build, or that is unknown, is
 * logged and answered with false.
 */
public class Router {
    public static final String SCHEME = "fread";
    public static final String HOST = "interestingnovel";

    /** Route to the screen it opens. */
    static final Map<String, String> SCREENS = new HashMap<>();
    /** Extras that a route's screen reads as int; the rest go as given (links give strings). */
    static final Map<String, String[]> INT_EXTRAS = new HashMap<>();
    /** Routes of the home screen, and the tab each selects. */
    static final Map<String, String> HOME_TABS = new HashMap<>();
    /** Routes of pages shown on the common page (route common_activity), and the fragment of each. */
    static final Map<String, String> PAGES = new HashMap<>();

    static {
        SCREENS.put("reader", "com.talnoria.olduiface.bookread.text.TextViewerActivity");
        SCREENS.put("listen_play", "com.talnoria.subject.view.listen.ListenPlayActivity");
        SCREENS.put("listenbook_play", "com.talnoria.shucheng.ui.listen.play.ListenBookPlayActivity");
        SCREENS.put("listen_detail", "com.talnoria.shucheng.ui.listen.detail.ListenBookDetailActivity");
        SCREENS.put("listen_catalog", "com.talnoria.subject.view.catalog.activity.ListenCatalogActivity");
        SCREENS.put("book_detail", "com.talnoria.shucheng.ui.bookdetail.BookDetailActivity");
        SCREENS.put("catalog", "com.talnoria.subject.view.catalog.activity.BookCatalogActivity");
        SCREENS.put("vip", "com.talnoria.shucheng.ui.member.MemberActivity");
        SCREENS.put("vip_buy", "com.talnoria.shucheng.ui.member.MemberActivity");
        SCREENS.put("common_webview", "com.talnoria.shucheng.ui.common.CommWebViewActivity");
        SCREENS.put("setting", "com.talnoria.olduiface.setting.SettingActivity");
        SCREENS.put("read_history", "com.talnoria.olduiface.setting.history.ReadHistoryActivity");
        SCREENS.put("edit_phone_num", "com.talnoria.shucheng.ui.account.BindPhoneEditActivity");
        SCREENS.put("gift_rank", "com.talnoria.shucheng.ui.giftRank.GiftRankActivity");
        SCREENS.put("reward_video", "app.ad.RewardVideoActivity");
        SCREENS.put("ad_download_chapters", "app.ad.RewardVideoActivity");
        SCREENS.put("video_unblock_chapter", "app.ad.RewardVideoActivity");
        SCREENS.put("remove_advert", "app.ad.RewardVideoActivity");
        SCREENS.put("get_coin", "app.ad.RewardVideoActivity");
        SCREENS.put("shake_coin_router", "app.ad.RewardVideoActivity");
        SCREENS.put("card_coupon", "com.talnoria.shucheng.ui.cardCoupon.CardCouponActivity");
        SCREENS.put("common_activity", "com.talnoria.shucheng.modularize.common.CommonModuleActivity");
        SCREENS.put("personal_read_like", "com.talnoria.subject.view.setting.mvp.PersonalSetActivity");
        SCREENS.put("contact_server_like", "com.talnoria.subject.view.feedback.FeedBackActivity");
        PAGES.put("message", "com.talnoria.subject.view.message.MessageFragment");
        PAGES.put("message_detail", "com.talnoria.subject.view.message.MessageDetailFragment");
        INT_EXTRAS.put("reader", new String[]{"chapterIndex"});
        INT_EXTRAS.put("catalog", new String[]{"chapterIndex"});
        HOME_TABS.put("book_store", "book_store");
        HOME_TABS.put("personal", "personal");
    }

    /** The home screen, which selects the tab named by the extra {@link #EXTRA_TAB}. */
    static final String HOME = "com.talnoria.shucheng.ui.main.MainActivity";
    static final String EXTRA_TAB = "extra.com.ifeng.news2.tabId";

    @SafeVarargs
    public static boolean open(Context context, String url, Pair<String, ?>... params) {
        return route(context, url, toBundle(params));
    }

    @SafeVarargs
    public static boolean navigate(Context context, String url, Pair<String, ?>... params) {
        return route(context, url, toBundle(params));
    }

    @SafeVarargs
    public static boolean openWithParams(Context context, String url, Pair<String, ?>... params) {
        return route(context, url, toBundle(params));
    }

    @SafeVarargs
    public static boolean navigateWithParams(Context context, String url, Pair<String, ?>... params) {
        return route(context, url, toBundle(params));
    }

    @SafeVarargs
    public static boolean openWithPair(Context context, String url, Pair<String, ?>... params) {
        return route(context, url, toBundle(params));
    }

    @SafeVarargs
    public static boolean openScheme(Context context, String url, Pair<String, ?>... params) {
        return route(context, url, toBundle(params));
    }

    public static boolean openWithMap(Context context, String url, Map<String, ?> params) {
        return route(context, url, toBundle(params));
    }

    /** An app link, or a web address that opens in the app's web page. */
    public static boolean openUrl(Context context, String url) {
        return route(context, url, new Bundle());
    }

    /** Runs a route's action (no screen). */
    public static boolean invokeService(Context context, String url, Map<String, ?> params) {
        return route(context, url, toBundle(params));
    }

    /** Reports a click to the app's click statistics. */
    public static boolean trackSensors(Context context, String url, Map<String, ?> params) {
        return route(context, url, toBundle(params));
    }

    /** The route of an app link, or null for another address. */
    static String routeOf(Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme()) || !HOST.equals(uri.getHost())) {
            return null;
        }
        String path = uri.getPath();
        return path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    /** The link's query and the extras, with the route's int extras converted. */
    static Bundle extrasOf(String route, Uri uri, Bundle extras) {
        Bundle all = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            all.putString(name, uri.getQueryParameter(name));
        }
        all.putAll(extras);
        String[] ints = INT_EXTRAS.get(route);
        if (ints != null) {
            for (String key : ints) {
                Object value = all.get(key);
                if (value instanceof String) {
                    try {
                        all.putInt(key, Integer.parseInt(((String) value).trim()));
                    } catch (NumberFormatException e) {
                        all.remove(key);
                    }
                }
            }
        }
        return all;
    }

    /** The intent that opens this link, or null when it opens no screen of this build. */
    static Intent intentOf(Context context, String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        String route = routeOf(uri);
        String screen;
        Bundle all;
        if (route == null) {
            String scheme = uri.getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                return null;
            }
            screen = SCREENS.get("common_webview");
            all = new Bundle(extras);
            all.putString("url", url.trim());
        } else if (HOME_TABS.containsKey(route)) {
            screen = HOME;
            all = extrasOf(route, uri, extras);
            all.putString(EXTRA_TAB, HOME_TABS.get(route));
        } else if (PAGES.containsKey(route)) {
            screen = SCREENS.get("common_activity");
            all = extrasOf(route, uri, extras);
            try {
                all.putSerializable("fragment_class", Class.forName(PAGES.get(route)));
            } catch (ClassNotFoundException e) {
                return null;
            }
        } else {
            screen = SCREENS.get(route);
            all = extrasOf(route, uri, extras);
        }
        if (screen == null || !exists(screen)) {
            return null;
        }
        Intent intent = new Intent().setClassName(context, screen).putExtras(all);
        if (route != null) {
            intent.setData(uri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (HOME.equals(screen)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean route(Context context, String url, Bundle extras) {
        if (context == null) {
            return false;
        }
        Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url.trim());
        String action = routeOf(uri);
        if ("sensors_data_agent_click".equals(action) || "ad_lifecycle".equals(action)) {
            Bundle all = extrasOf(action, uri, extras);
            Map<String, Object> params = new HashMap<>();
            for (String key : all.keySet()) {
                params.put(key, all.get(key));
            }
            if ("ad_lifecycle".equals(action)) {
                AdStatsReporter.reportEvent(context, "ad_lifecycle", params);
            } else {
                AdStatsReporter.reportClick(context, all.getString("clickName"), all.getString("pageModule"),
                        all.getString("clickType"), params);
            }
            return true;
        }
        if ("share".equals(action) && context instanceof Activity) {
            // the book's share panel, as the book detail page shares a book
            Bundle all = extrasOf(action, uri, extras);
            PlayCallbackManager.getInstance().share((Activity) context,
                    "《" + all.get("bookname") + "》 (作者：" + all.get("bookauthor") + ")", all.getString("bookdesc"),
                    all.getString("bookimgUrl"), "https://h5.novel-site.example/free/books/" + all.get("bookid") + "/",
                    true, null);
            return true;
        }
        if ("interaction_express".equals(routeOf(uri))) {
            // the reader's interstitial, such as the one a book's title page plays by itself
            Bundle all = extrasOf("interaction_express", uri, extras);
            InteractionHelper.openInsertPage(context, null, String.valueOf(InteractionHelper.getInteractionId()),
                    all.getString("from"), "interaction_express");
            return true;
        }
        if ("eventbus".equals(routeOf(uri))) {
            Bundle all = extrasOf("eventbus", uri, extras);
            BaseEvent event = EventBusFactory.createEventbus(all.getString("methName"), all);
            if (event != null) {
                EventBus.getDefault().post(event);
            }
            return event != null;
        }
        Intent intent = intentOf(context, url, extras);
        if (intent == null) {
            LogUtil.info("Router: nothing in this build opens " + url);
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    @SafeVarargs
    private static Bundle toBundle(Pair<String, ?>... params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Pair<String, ?> pair : params) {
                if (pair != null && pair.first != null) {
                    put(bundle, pair.first, pair.second);
                }
            }
        }
        return bundle;
    }

    private static Bundle toBundle(Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : (params == null ? Collections.<String, Object>emptyMap() : params).entrySet()) {
            put(bundle, entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }
}
