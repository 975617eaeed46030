/*
 * Turns an Extension link description into a started screen, a dialog or an external app. Inbound
 * URIs go through routeOutLink, which copies their query parameters into a new Extension and a
 * Bundle; the public openExtension overloads only fill in defaults, and both paths end in
 * dispatchExtension. That method handles consent gates, bottom-nav, phone, WeChat, deep-link,
 * package-launch and direct-download types itself. For all other links it asks buildIntent for an
 * Intent, and routeToActivity maps the type through typeToCode to one apply helper that sets
 * extras and the action. The helpers also write into the link's PageStatisticBean and may clear
 * its direct-to-comment flag, and the deep-link path reads and grows static lists in AppConfig.
 */
package com.tortemex.news2.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.statistics.PageStatisticBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.share.util.LoginUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dialog.DialogBuilder;
import dialog.DialogHelper;
import app.download.DeepLinkParser;
import app.AppConfig;
import app.NewsApp;
import download.DownloadApkParam;
import device.ErrorToast;
import common.Logger;
import xf.ActivityTracker;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * No instance state is kept and the only field is a log tag. Per-call state travels in the
 * arguments and the Extension, and shared state lives in static AppConfig fields.
 */
public class ExtensionRouter {
    private static final String TAG = "m0";

    /**
     * 将外链或拉起应用的链接参数拼装成 Extension，并直接跳转到对应的界面。
     */
    public static void routeOutLink(Context context, Uri data, String from, Bundle extras, boolean openSplash) {
        // A null context or URI, a missing type, or an id that fails the host check below makes
        // this return without starting anything. Any exception thrown later is caught at the
        // bottom, so the caller never learns whether a screen opened.
        if (context == null || data == null) {
            return;
        }
        try {
            String type = data.getQueryParameter("type");
            if (TextUtils.isEmpty(type)) { //必选参数不存在的情况下，不处理
                return;
            }

            String navId = data.getQueryParameter("navId");
            String id = data.getQueryParameter("id");

            // Only ids that are http or https URLs are checked. The host must be non-empty and,
            // unless type is web, must end with the fixed suffix below. A plain id string skips
            // the check entirely, and an unparsable URL aborts the route.
            if (URLUtil.isNetworkUrl(id)) {
                try {
                    String hostName = new URL(id).getHost();
                    if (TextUtils.isEmpty(hostName)) {
                        return;
                    }
                    if (!"web".equals(type) && !hostName.endsWith(".news.example")) {
                        return;
                    }
                } catch (MalformedURLException e) {
                    return;
                }
            }
            String mid = data.getQueryParameter("mid");
            String from_share_t = data.getQueryParameter("from");//applink
            String direct_to_comment = data.getQueryParameter("comment");//1
            String is_web_live = data.getQueryParameter("h5");
            String query = data.getQueryParameter("query");
            String simid = data.getQueryParameter("simId");
            String showtype = data.getQueryParameter("showtype");
            String user_id = data.getQueryParameter("userId");
            data.getQueryParameter("comment_id");
            String comments_url = data.getQueryParameter("comments_url");
            String local_id = data.getQueryParameter("local_id");
            String local_type = data.getQueryParameter("local_type");
            String crowdId = data.getQueryParameter("crowdid");
            String playState = data.getQueryParameter("playState");
            String curvideotime = data.getQueryParameter("curvideotime");
            // The video position arrives in seconds and is stored in milliseconds, so
            // curvideotime=15 gives 15000. A non-numeric value is logged and leaves 0.
            long mCurrentPlayMillis = 0;
            if (!TextUtils.isEmpty(curvideotime)) {
                try {
                    mCurrentPlayMillis = Integer.parseInt(curvideotime) * 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String rnum = null;
            try {
                rnum = data.getQueryParameter("rnum");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // offsety defaults to 0 and reaches the target screen through the extra Bundle, not
            // the Extension. A bad number keeps the default.
            int offsetY = 0;
            try {
                String offsety = data.getQueryParameter("offsety");
                if (!TextUtils.isEmpty(offsety)) {
                    offsetY = Integer.parseInt(offsety);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the exact strings applink and 1 switch on the share tag and the
            // jump-to-comments flag. Any other value leaves the empty tag and false.
            String tag = "";
            boolean art_to_comment = false;
            if ("applink".equals(from_share_t)) {
                tag = StatConstants.ShareTarget.APP_LINK.toString();
            }
            if ("1".equals(direct_to_comment)) {
                art_to_comment = true;
            }

            // dispatchExtension merges this Bundle into the final Intent after all other extras
            // are set. Its keys therefore win over same-named keys written by the apply helpers.
            Bundle extra = new Bundle();
            extra.putInt("extra.com.ifeng.news2.out_link_offsety", offsetY);
            extra.putString("mid", mid);

            Logger.d(TAG, "queryAndStartActivityByOutLink  type:" + type + ",id:" + id);
            String year = data.getQueryParameter("year");
            extra.putString("extra.com.ifeng.news2.out_link_year", year);
            String phtvType = data.getQueryParameter("phtvType");
            // The id parameter becomes the link URL. The type-specific helper in routeToActivity
            // later reads it as a document id, web address, video id and so on, depending on type.
            Extension link = new Extension();
            link.setUrl(id);
            link.setType(type);
            link.setNavId(navId);
            link.setDirectToComment(art_to_comment);
            link.setmPlayState(playState);
            link.setmCurrentPlayMillis(mCurrentPlayMillis);
            link.setmLocalID(local_id);
            link.setmLocalType(local_type);
            link.setmIsWebLive(is_web_live);
            link.setmUserID(user_id);
            link.setmCommentURL(comments_url);
            link.setFollowid(null);
            // routeToActivity serialises the ext map to JSON and sends it as the link_ext extra.
            // For phtvsolenewslist the video id comes from its own videoId parameter; for every
            // other type the id parameter is reused as videoId.
            Map map = new HashMap();
            map.put("crowdId", crowdId);

            if( "phtvsolenewslist".equals( type ) ) {
                String videoId = data.getQueryParameter( "videoId" );
                map.put( "videoId", videoId );
            } else {
                map.put( "videoId", id );
            }

            map.put("phtvType", phtvType);
            link.setExt(map);

            // When their source is empty, ref and sw are set to an empty string rather than null.
            // The statistics bean therefore always carries a non-null ref and search word from
            // this path.
            PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
            if (!TextUtils.isEmpty(from)) {
                pageStatisticBean.setRef(from);
            } else {
                pageStatisticBean.setRef("");
            }
            pageStatisticBean.setTag(tag);
            pageStatisticBean.setRnum(rnum);
            pageStatisticBean.setShowtype(showtype);
            pageStatisticBean.setSimid(simid);
            if (!TextUtils.isEmpty(query)) {
                pageStatisticBean.setSw(query);
            } else {
                pageStatisticBean.setSw("");
            }
            // 512 is the default source code for outside links: routeToActivity turns it into
            // redirect_home=true, and applyWebExtras adds the same flag. A push source switches to
            // 4101, which several helpers map to the push action.
            int actionType = 512;
            // The ref parameter is reduced to scheme, authority and path, dropping any query
            // string and fragment, before it is stored as the in-URL statistic. A parse failure
            // leaves inurl unset.
            String inUrl = data.getQueryParameter("ref");
            if (!TextUtils.isEmpty(inUrl)) {
                try {
                    Uri inUri = Uri.parse(inUrl);
                    inUrl = inUri.getScheme() + "://" + inUri.getAuthority() + inUri.getPath();
                    pageStatisticBean.setInurl(inUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pageStatisticBean.setKind(data.getQueryParameter("kind"));
            //推送定制
            if (TextUtils.equals("push", from)) {
                actionType = 4101;

                // Pushes for the conversation list or the follow/fans page need a stored uid.
                // Without one the route is abandoned and nothing opens.
                if (TextUtils.equals("conversationlist", type) || TextUtils.equals("followandfans", type)) {
                    if (TextUtils.isEmpty(UserAccountManager.getInstance().getPref("uid"))) {
                        return;
                    }
                }
            }

            // Must run before dispatch because it writes openSplash into the same Bundle that
            // dispatchExtension merges into the Intent.
            applySplashFlag(context, data, from, extras, openSplash, type, extra);

            // No channel is passed. Request code 0, flags -1 and null animations select a plain
            // start with the default slide transition when the context is an Activity, unless the
            // type is login_dialog.
            openExtensionWithBundle(context, link, actionType, null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds openSplash only when the caller asked for it. For push the value comes from the
     * caller's extras Bundle, which must then be non-null; for outside it comes from the URI's
     * openSplash parameter. In both cases only the string 1 gives true, and other sources add no
     * key.
     */
    private static void applySplashFlag(Context context, Uri data, String from, Bundle extras, boolean openSplash,
                                        String type, Bundle extra) {
        if (!openSplash) {
            return;
        }
        if (TextUtils.equals("push", from)) {
            extra.putBoolean("openSplash", TextUtils.equals(extras.getString("openSplash"), "1"));
        } else if (TextUtils.equals("outside", from)) {
            extra.putBoolean("openSplash", TextUtils.equals(data.getQueryParameter("openSplash"), "1"));
            if (!TextUtils.equals("channel", type)) {
                TextUtils.equals("awake", type);
            }
        }
    }

    /**
     * Handles the ad link type, whose URL wraps a target after its scheme. The scheme picks the
     * branch: browser opens the wrapped target with ACTION_VIEW, topic2 and doc pass ids to in-app
     * screens, and anything else passes the wrapped target as URL. setFlags replaces every flag
     * already on the intent with NEW_TASK.
     */
    private static void applySchemeExtras(@NonNull Context context, @Nullable final Intent intent, final Extension link,
                                          final Channel channel, int from) {
        if (intent == null) {
            return;
        }
        String deepLinkUrl = link.getUrl();
        String docId = link.getDocumentId();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String scheme = Uri.parse(deepLinkUrl).getEncodedSchemeSpecificPart().substring(2);
        String linktype = Uri.parse(link.getUrl()).getScheme();

        intent.putExtra("pagemonitorclose", link.getPagemonitor_close());
        intent.putExtra("pagemonitoropen", link.getPagemonitor_open());
        prepareApkDownload(context, intent, link);
        if ("browser".equals(linktype)) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(scheme));
        } else if ("topic2".equals(linktype)) {
            intent.putExtra("ORIGIN", link.getOrigin());
            intent.putExtra("id", link.getUrl().substring(9)); // 去掉 "topic2://" 前缀
            if (from == 7) {
                intent.setAction("action.com.ifeng.news2.from_user_center");
            } else if (from == 11) {
                intent.setAction("action.com.ifeng.news2.form_collection");
            }

            if (channel != null) {
                intent.putExtra("extra.com.ifeng.news2.channel", channel);
            }
        } else if ("doc".equals(linktype)) {
            String url = TextUtils.isEmpty(docId) ? link.getUrl() : String.format(AppConfig.docUrlFormat, docId);
            String newsId = url.substring(6);

            if (from == 1) {
                intent.setAction("action.com.ifeng.news2.from_app");
            } else if (from == 7) {
                intent.setAction("action.com.ifeng.news2.from_user_center");
            } else {
                intent.setAction("action.com.ifeng.news2.by_aid");
                if (!TextUtils.isEmpty(link.getCategory())) {
                    PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
                    pageStatisticBean.setRef("topic_" + link.getCategory());
                }
            }
            intent.putExtra("extra.com.ifeng.news2.id", newsId);
            if (channel != null) {
                intent.putExtra("extra.com.ifeng.news2.channel", channel);
            } else {
                intent.putExtra("extra.com.ifeng.news2.channel", new Channel());
            }
            // The doc branch never forwards the comment flag, and clearing it here stops a later
            // open of the same Extension from jumping to comments.
            link.setDirectToComment(false);
        } else {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
            intent.putExtra("title", link.getTitle());
            intent.putExtra("URL", scheme);
            intent.putStringArrayListExtra("dpturl", link.getDpturls());
            intent.putStringArrayListExtra("dpsurl", link.getDpsurls());
        }

        // These checks run after the branches, so sources 7 and 4096 override any action a branch
        // set.
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        }
    }

    /**
     * Used for the mysubscribe type; the link URL travels as the weMedia extra.
     */
    private static void applyWeMediaExtra(Intent intent, Extension link, int from) {
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        }
        intent.putExtra("weMedia", link.getUrl());
    }

    /**
     * Fills the web screen intent. URL, title, the dpturl and dpsurl tracking lists and the
     * optional apk download are always set, and the action starts as from_app before the source
     * code may replace it or add flags. The document id written here may have been copied from the
     * caller's Bundle by dispatchExtension just before.
     */
    private static void applyWebExtras(Context context, @Nullable Intent intent, Extension link, @Nullable Channel channel, int from) {
        if (intent == null) {
            return;
        }
        String url = link.getUrl();
        String title = link.getTitle();
        String type = link.getType();
        String content = link.getContent();

        intent.putExtra("WEB_TYPE_STATISTIC_ID", link.getDocumentId());

        intent.setAction("action.com.ifeng.news2.from_app");
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("pagemonitorclose", link.getPagemonitor_close());
        intent.putExtra("pagemonitoropen", link.getPagemonitor_open());
        intent.putStringArrayListExtra("dpturl", link.getDpturls());
        intent.putStringArrayListExtra("dpsurl", link.getDpsurls());
        prepareApkDownload(context, intent, link);

        if (channel != null) {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
        }
        // Only source 7 forwards type and content. Sources 11, 16 and 22 explicitly mark the page
        // as not an ad.
        if (from == 7) {
            intent.putExtra("type", type);
            intent.putExtra("content", content);
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 512) {
            intent.putExtra("extra.com.ifeng.news2.redirect_home", true);
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        } else if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        } else if (from == 11) {
            intent.putExtra("extra.com.ifeng.extra_url_isad", false);
            intent.setAction("action.com.ifeng.news2.form_collection");
        } else if (from == 16) {
            intent.putExtra("extra.com.ifeng.extra_url_isad", false);
            intent.setAction("action.com.ifeng.news.from_housestore");
        } else if (from == 20) {
            intent.setAction("com.tortemex.intent.LOCAL_CHANNEL");
        } else if (from == 22) {
            intent.putExtra("extra.com.ifeng.extra_url_isad", false);
            intent.setAction("com.tortemex.intent.pptv");
            intent.putExtra("com.tortemex.intent.pptv_staticid", link.getPageStatisticBean().getId());
        } else if (from == 23) {
            intent.setAction("com.tortemex.intent.olympic");
        }
    }

    /**
     * Fills the full video player intent from the link; routeToActivity uses it for the immersion
     * and series types. The action is set first and only for the listed sources, and other sources
     * leave the action unchanged.
     */
    private static void applyVideoIntent(Intent intent, Extension link, Channel channel, int from) {
        if (intent == null) {
            return;
        }
        if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        } else if (from == 1) { // 从app启动
            intent.setAction("action.com.ifeng.news2.from_app");
        } else if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        } else if (from == 11) {
            intent.setAction("action.com.ifeng.news2.form_collection");
        } else if (from == 4102) {
            intent.setAction("action.com.ifeng.news2.from_immersion");
        } else if (from == 19) {
            intent.setAction("action.com.ifeng.news2.from_new_small_video");
        }

        // The link URL doubles as the video id and wins when non-empty; the separate vid field is
        // only a fallback.
        String vid = TextUtils.isEmpty(link.getUrl()) ? link.getVid() : link.getUrl();
        String mp4_url = link.getMp4();
        String title = link.getTitle();
        String thumbnail = link.getThumbnail();
        String playMode = link.getPlayMode();
        String comments_url = link.getmCommentURL();
        boolean art_to_c = link.isDirectToComment();
        String playState = link.getmPlayState();
        long mCurrentPlayMillis = link.getmCurrentPlayMillis();
        String comment_count = link.getCommentsAll();

        // The channel extra is written even when the channel is null. A non-null channel also
        // overwrites the statistics ref with its id.
        intent.putExtra("extra.com.ifeng.news2.channel", channel);
        if (channel != null) {
            PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
            pageStatisticBean.setRef(channel.getId());
        }

        intent.putExtra("extra.com.ifeng.news2.video.id", vid);
        intent.putExtra("extra.com.ifeng.news2.video.url", mp4_url);
        intent.putExtra("extra.com.ifeng.news2.video.title", title);
        intent.putExtra("extra.com.ifeng.news2.video.thumb", thumbnail);
        intent.putExtra("extra.com.ifeng.news2.video.comment_count", comment_count);
        intent.putExtra("extra.com.ifeng.news2.video.comments_url", comments_url);
        intent.putExtra("extra.com.ifeng.news2.from_share_to_comment", art_to_c);
        intent.putExtra("extra.com.ifeng.news2.video.type", "video");
        intent.putExtra("extra.com.ifeng.news2.video.play.state", playState);
        intent.putExtra("extra.com.ifeng.news2.video.current_play_seconds", mCurrentPlayMillis);
        intent.putExtra("extra.com.ifeng.news2.video.play_mode", playMode);
        intent.putExtra("extra.com.ifeng.news2.topic_id", link.getmSubjectId());
        intent.putExtra("extra.com.ifeng.news2.video.weburl", link.getWeburl());
    }

    /**
     * Used for the video ad types. Unlike the regular video path, it reads vid directly, marks the
     * page as an ad, turns on the download type and parcels the whole Extension. A null context
     * leaves the intent unchanged.
     */
    private static void applyAdVideo(Context context, Intent intent, Extension link, final Channel channel) {
        if (context == null) {
            return;
        }
        String type = link.getType();
        String vid = link.getVid();
        String mp4_url = link.getMp4();
        String title = link.getTitle();
        String thumbnail = link.getThumbnail();
        ArrayList<String> video_begin = link.getVideo_begin();
        ArrayList<String> video_end = link.getVideo_end();

        intent.putExtra("extra.com.ifeng.news2.channel", channel);
        if (channel != null) {
            PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
            pageStatisticBean.setRef(channel.getId());
        }
        intent.putExtra("extra.com.ifeng.extra_url_isad", true);
        intent.putExtra("extra.com.ifeng.news2.video.id", vid);
        intent.putExtra("extra.com.ifeng.news2.video.url", mp4_url);
        intent.putExtra("extra.com.ifeng.news2.video.title", title);
        intent.putExtra("extra.com.ifeng.news2.video.thumb", thumbnail);

        intent.putExtra("extra.com.ifeng.download_type", true);
        intent.putExtra("extra.com.ifeng.download_link_info", link);
        intent.putExtra("extra.com.ifeng.web_url", link.getApppage());
    }

    /**
     * Shared by three list types that differ only in where the id comes from: the document id, the
     * URL or the static id. An empty id falls back to the page type, so id "" with pagetype
     * newlist sends newlist as the id. Each extra is written only when non-empty.
     */
    private static void applyNewsExtras(Intent intent, String id, String newsTitle, String newsUrl, String pagetype, final Channel channel,
                                        Extension link) {
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            id = pagetype;
        }
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("extra.com.ifeng.news.id", id);
        }
        if (!TextUtils.isEmpty(newsTitle)) {
            intent.putExtra("extra.com.ifeng.news.title", newsTitle);
        }
        if (!TextUtils.isEmpty(newsUrl)) {
            intent.putExtra("extra.com.ifeng.news2.url", newsUrl);
        }
        if (!TextUtils.isEmpty(pagetype)) {
            intent.putExtra("extra.com.ifeng.news.pagetype", pagetype);
        }

        // ref is filled from the channel only when nothing has set it yet, so a ref from
        // routeOutLink survives.
        PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
        if (TextUtils.isEmpty(pageStatisticBean.getRef()) && channel != null) {
            pageStatisticBean.setRef(channel.getId());
        }
    }


    /**
     * Common tail for document-like pages. It forwards the subject id, the comment flag and a
     * non-null channel, consumes the comment flag, then picks an action in two passes. The first
     * pass maps launch sources and falls back to by_aid, tagging ref as topic_ plus the category;
     * the second pass overrides the action for 9, 11 and 13.
     */
    private static void applyCommonExtras(final Intent intent, final Extension link, final Channel channel, int from) {
        if (intent == null || link == null) {
            return;
        }
        boolean art_to_c = link.isDirectToComment();
        String category = link.getCategory();

        intent.putExtra("extra.com.ifeng.news2.topic_id", link.getmSubjectId());
        intent.putExtra("extra.com.ifeng.news2.from_share_to_comment", art_to_c);

        if (channel != null) {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
        } else {
            intent.putExtra("extra.com.ifeng.news2.channel", new Channel());
        }

        // Clearing after the extra is written keeps this open's value, while later opens of the
        // same Extension start at the article.
        link.setDirectToComment(false);

        if (from == 1) { // 从app启动
            intent.setAction("action.com.ifeng.news2.from_app");
        } else if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 13) {
            intent.setAction("ifeng.news.action.ifenghot");
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        } else if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        } else if (from == 4103) {
            intent.setAction("action.com.ifeng.news2.form.doc.recommend.reader");
        } else {
            intent.setAction("action.com.ifeng.news2.by_aid");
            if (!TextUtils.isEmpty(category)) {
                PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
                pageStatisticBean.setRef("topic_" + category);
            }
        }

        // For example, source 9 is not in the first chain, so it first gets by_aid and possibly
        // the topic ref. This pass then replaces the action with from_headline_ads, and the ref
        // stays.
        if (from == 9) {
            intent.setAction("action.com.ifeng.news2.from_headline_ads");
        } else if (from == 11) {
            intent.setAction("action.com.ifeng.news2.form_collection");
        } else if (from == 13) {
            intent.setAction("ifeng.news.action.ifenghot");
        }

        intent.putExtra("extra.com.ifeng.news.link.type", link.getType());
    }

    /**
     * Used for the doc and short types. The link URL wins; the document id is formatted into
     * AppConfig.docUrlFormat only when the URL is empty.
     */
    private static void applyDocumentId(final Intent intent, final Extension link, Channel channel, int from) {
        if (intent == null || link == null) {
            return;
        }
        String docId = link.getDocumentId();
        String newsId = (TextUtils.isEmpty(link.getUrl())) ? String.format(AppConfig.docUrlFormat, docId) : link.getUrl();

        intent.putExtra("extra.com.ifeng.news2.id", newsId);
        applyCommonExtras(intent, link, channel, from);
    }

    /**
     * Used for talk links. A full http or https URL is passed as is, and anything else is treated
     * as an id and formatted into AppConfig.talkUrlFormat.
     */
    private static void applyIdWithUrl(final Intent intent, final Extension link, Channel channel, int from) {
        if (intent == null || link == null) {
            return;
        }
        String id = link.getUrl();
        String docUrl = URLUtil.isNetworkUrl(id) ? id : String.format(AppConfig.talkUrlFormat, id);
        intent.putExtra("extra.com.ifeng.news2.id", docUrl);
        applyCommonExtras(intent, link, channel, from);
    }

    /**
     * For code 294, only the channel is forwarded.
     */
    private static void applyChannelOnly(Intent intent, Extension link, Channel channel) {
        String url = link.getUrl();
        intent.putExtra("extra.com.ifeng.news2.channel", channel);
    }

    /**
     * For audiocate, the intent gets the URL plus the link's cateid.
     */
    private static void applyAudioCategory(@NonNull Intent intent, Extension link) {
        intent.putExtra("extra.com.ifeng.news2.url", link.getUrl());
        intent.putExtra("extra.com.ifeng.news2.audio.category.cate.id", link.getCateid());
    }

    /**
     * For audiorank, the intent gets the URL plus the link id under the hot-rank key.
     */
    private static void applyAudioRank(@NonNull Intent intent, Extension link) {
        intent.putExtra("extra.com.ifeng.news2.url", link.getUrl());
        intent.putExtra("extra.com.ifeng.news2.audio.hot.rank.id", link.getId());
    }

    /**
     * Used by list-style types such as themelist, solesquare and phtvsolenewslist. The Channel
     * object itself is sent under the channelId key, and a non-null channel always overwrites ref.
     */
    private static void applyChannelExtras(final Intent intent, Extension link, Channel channel, int from) {
        intent.putExtra("extra.com.ifeng.news2.url", link.getUrl());
        if (from == 11) {
            intent.setAction("action.com.ifeng.news2.form_collection");
        }
        if (channel != null) {
            PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
            pageStatisticBean.setRef(channel.getId());
            intent.putExtra("extra.com.ifeng.news2.channelId", channel);
        }
    }

    /**
     * Used for topic2 and topic3. It passes the raw URL as id together with the origin, and
     * consumes the comment flag like the other detail pages.
     */
    private static void applyOriginExtras(@Nullable final Intent intent, Extension link, Channel channel, int from) {
        if (intent == null) {
            return;
        }
        String id = link.getUrl();
        intent.putExtra("ORIGIN", link.getOrigin());
        intent.putExtra("id", id);
        intent.putExtra("extra.com.ifeng.news2.from_share_to_comment", link.isDirectToComment());
        link.setDirectToComment(false);
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 11) {
            intent.setAction("action.com.ifeng.news2.form_collection");
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        } else if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        }

        if (channel != null) {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
        }
    }

    /**
     * For the content type mapped to 518, only the apk download parameter is added.
     */
    private static void applyUrlAd(final Context context, final Intent intent, final Extension link) {
        if (intent == null) {
            return;
        }
        prepareApkDownload(context, intent, link);
    }

    /**
     * solecolumn calls this together with applyQueryExtra, so the URL goes out both as the url
     * extra and as query.
     */
    private static void applyUrlRef(Intent intent, Extension link, Channel channel) {
        String id = link.getUrl();
        intent.putExtra("extra.com.ifeng.news2.url", id);
        if (channel != null && !TextUtils.isEmpty(channel.getId())) {
            PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
            pageStatisticBean.setRef(channel.getId());
        }
    }

    /**
     * Used for video, androidLive and direct_play. Unless the source is 1, 7 or 4096, the action
     * becomes the video action, which makes dispatchExtension start the intent through
     * startVideoIntent and its login check.
     */
    private static void applyVideoUrl(final Intent intent, Extension link, int from) {
        if (intent == null) {
            return;
        }
        if (from == 1) { // 从app启动
            intent.setAction("action.com.ifeng.news2.from_app");
        } else if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        } else {
            intent.setAction("action.com.ifeng.news2.video");
        }
        String id = link.getUrl();
        // Only the part before the first ## is kept, so a##b gives a. An empty or null URL is
        // passed through unchanged.
        String url = TextUtils.isEmpty(id) ? id : id.split("##")[0];
        intent.putExtra("extra.com.ifeng.news2.video.id", link.getVid());
        intent.putExtra("extra.com.ifeng.news2.video.url", url);
    }

    /**
     * Used for text_live. When mIsWebLive is the string true, the URL is treated as a live id and
     * embedded in the fixed live page address; otherwise no URL extra is set.
     */
    private static void applyLiveExtras(Context context, final Intent intent, Extension link, final Channel channel, int from) {
        if (intent == null) {
            return;
        }
        String id = link.getUrl();
        boolean isWebLive = "true".equals(link.getmIsWebLive());
        if (isWebLive) {
            String url = "https://live.news.example/live.html?liveid=" + id;
            intent.putExtra("URL", url);
            intent.putExtra("extra.com.ifeng.extra_url_isad", false);
        }
        intent.putExtra("extra.com.ifeng.news2.list_item_title", link.getTitle());
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 512) {
            intent.setAction("action.com.ifeng.news2.story");
        } else if (from == 6) {
            intent.setAction("action.com.ifeng.news2.from_h5live");
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        }

        if (channel != null) {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
        }
        prepareApkDownload(context, intent, link);
    }

    /**
     * Forwards a gallery-style page with its category and consumes the comment flag. Sources not
     * listed fall back to the webview action, so the action is always replaced here.
     */
    private static void applyGalleryExtras(Intent intent, Extension link, Channel channel, int from) {
        if (intent == null) {
            return;
        }
        String id = link.getUrl();
        boolean art_to_c = link.isDirectToComment();
        String galagery = link.getCategory();

        intent.putExtra("extra.com.ifeng.news2.url", id);
        intent.putExtra("extra.com.ifeng.news2.from_share_to_comment", art_to_c);
        link.setDirectToComment(false);
        intent.putExtra("extra.com.ifeng.news2.galagery", galagery);
        if (channel != null) {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
        }
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        } else if (from == 9) {
            intent.setAction("action.com.ifeng.news2.from_headline_ads");
        } else if (from == 11) {
            intent.setAction("action.com.ifeng.news2.form_collection");
        } else if (from == 13) {
            intent.setAction("ifeng.news.action.ifenghot");
        } else if (from == 4096) {
            intent.setAction("action.com.ifeng.new2.BOOT_FIRST");
        } else if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        } else if (from == 8) {
            intent.setAction("ifeng.news.action.detail");
        } else {
            intent.setAction("action.com.ifeng.news.from_webview");
        }
    }

    /**
     * Subject pages always get an explicit action: push for 4101 and from_app for every other
     * source. redirect_home is forced to false, overriding the value routeToActivity set.
     */
    private static void applySubjectExtras(Intent intent, Extension link, Channel channel, int from) {
        if (intent == null) {
            return;
        }
        if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        } else {
            intent.setAction("action.com.ifeng.news2.from_app");
        }
        intent.putExtra("URL", link.getUrl());
        intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
        intent.putExtra("title", link.getTitle());
        intent.putExtra("subjectType", link.getType());

        if (channel != null) {
            intent.putExtra("extra.com.ifeng.news2.channel", channel);
        }
    }

    private static void applyUserCenterOnly(Intent intent, Extension link, int from) {
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        }
        link.getUrl();
    }

    /**
     * For srchChannel, the link URL is sent both as query and as title, together with the local id
     * and type that routeOutLink copied onto the link.
     */
    private static void applyLocalExtras(Intent intent, Extension link) {
        if (intent == null) {
            return;
        }
        String title = link.getUrl();
        String local_id = link.getmLocalID();
        String local_type = link.getmLocalType();
        intent.putExtra("query", title);
        intent.putExtra("title", title);
        intent.putExtra("localId", local_id);
        intent.putExtra("localType", local_type);
    }

    private static void applyUserCenterAction(Intent intent, int from) {
        if (from == 7) {
            intent.setAction("action.com.ifeng.news2.from_user_center");
        }
    }

    private static void applyQaUrl(Intent intent, Extension link) {
        String id = link.getUrl();
        intent.putExtra("extra.com.ifeng.news2.url", id);
    }

    /**
     * Used for videoshortimg and videoshortplay. It sends the channel, the URL to load, the paging
     * counts and the current item id taken from the document id; only a push source changes the
     * action.
     */
    private static void applyShortVideoDetail(Intent intent, Extension link, Channel channel, int from) {
        if (from == 4101) {
            intent.setAction("action.com.ifeng.news2.push");
        }
        String targetUrl = link.getUrl();
        intent.putExtra("extra.com.ifeng.news2.channel", channel);
        intent.putExtra("short_video_detail_load_url", targetUrl);
        intent.putExtra("short_video_detail_pull_up_num", link.getPullUpNum());
        intent.putExtra("short_video_detail_pull_down_num", link.getPullDownNum());
        intent.putExtra("short_video_detail_load_more", link.isLoadMore());
        intent.putExtra("short_video_detail_cur_item_id", link.getDocumentId());
    }

    private static void applyQueryExtra(Intent intent, Extension link) {
        String query = link.getUrl();
        if (!TextUtils.isEmpty(query)) {
            intent.putExtra("query", query);
        }
    }

    /**
     * Used by many page types whose screens read the link type and URL. ref falls back to the
     * channel id only when it is still empty, and any null argument makes this a no-op.
     */
    private static void applyLinkType(Context context, Intent intent, Extension link, Channel channel) {
        if (context == null || intent == null || link == null) {
            return;
        }
        intent.putExtra("extra.com.ifeng.news.link.type", link.getType());
        intent.putExtra("extra.com.ifeng.news2.url", link.getUrl());
        PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
        if (TextUtils.isEmpty(pageStatisticBean.getRef()) && channel != null) {
            pageStatisticBean.setRef(channel.getId());
        }
    }

    /**
     * For the comment-manager detail type, the URL is the video id when non-empty and vid
     * otherwise, as in applyVideoIntent.
     */
    private static void applyVideoComments(@NonNull Intent intent, Extension link, Channel channel) {
        String commentsUrl = link.getmCommentURL();
        String videoid = (TextUtils.isEmpty(link.getUrl())) ? link.getVid() : link.getUrl();
        String videoTitle = link.getTitle();
        intent.putExtra("extra.com.ifeng.news2.video.comments_url", commentsUrl);
        intent.putExtra("extra.com.ifeng.news2.video.id", videoid);
        intent.putExtra("extra.com.ifeng.news2.video.title", videoTitle);
        intent.putExtra("extra.com.ifeng.news2.channel", channel);
    }

    /**
     * For channel links, the URL string is sent as the channel id. applyChannelExtras puts a
     * Channel object under the same key.
     */
    private static void applyChannelId(Intent intent, Extension link) {
        if (intent == null) {
            return;
        }
        String channelId = link.getUrl();
        intent.putExtra("extra.com.ifeng.news2.channelId", channelId);
    }

    /**
     * Used for audioplay and audioalbum. The static id and type are copied into the statistics
     * bean before the link is parcelled, and NEW_TASK is added on top of the existing flags.
     */
    private static void applyLinkExtension(@NonNull Intent intent, Extension link, Channel channel) {
        link.getPageStatisticBean().setId(link.getStaticId());
        link.getPageStatisticBean().setType(link.getType());
        intent.putExtra("extra.com.ifeng.news2.link", link);
        intent.putExtra("extra.com.ifeng.news2.channel", channel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens the link URL with ACTION_VIEW. An empty or null URL is replaced by an empty string
     * before parsing.
     */
    private static void applyBrowserView(@Nullable Intent intent, Extension link) {
        if (intent == null) {
            return;
        }
        String url = link.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
    }

    /**
     * phtvmedia passes the URL under the same cid key that applyWeMediaCode uses, but sends no
     * type.
     */
    private static void applyPhtvMedia(@Nullable Intent intent, Extension link) {
        if (intent == null) {
            return;
        }
        intent.putExtra("ifeng.we.media.cid", link.getUrl());
    }

    /**
     * mall pages get the URL and an explicit not-an-ad flag.
     */
    private static void applyUrlNoAd(@Nullable Intent intent, Extension link) {
        if (intent == null) {
            return;
        }
        String url = link.getUrl();
        intent.putExtra("URL", url);
        intent.putExtra("extra.com.ifeng.extra_url_isad", false);
    }

    /**
     * Code 519 passes weMedia as the type and 520 passes source, with the link URL as the cid in
     * both. Only source 13 sets an action.
     */
    private static void applyWeMediaCode(@Nullable Intent intent, String cid, String cptype, int from) {
        if (intent == null) {
            return;
        }
        intent.putExtra("ifeng.we.media.cid", cid);
        intent.putExtra("ifeng.we.media.type", cptype);
        if (from == 13) {
            intent.setAction("ifeng.news.action.ifenghot");
        }
    }

    /**
     * For survey links. It works like applyIdWithUrl, but non-URL ids are formatted with
     * AppConfig.surveyUrlFormat.
     */
    private static void applyIdUrlLink(Intent intent, Extension link, Channel channel, int from) {
        if (intent == null || link == null) {
            return;
        }
        String id = link.getUrl();
        String docUrl = URLUtil.isNetworkUrl(id) ? id : String.format(AppConfig.surveyUrlFormat, id);
        intent.putExtra("extra.com.ifeng.news2.id", docUrl);
        applyCommonExtras(intent, link, channel, from);
    }

    /**
     * For user and personalPage. An id found in AppConfig.specialUrls opens that URL instead of a
     * user page; otherwise the id goes out as the user guid. An empty id returns before ref is
     * set, leaving ref as it was.
     */
    private static void applyUserExtras(@NonNull Context context, @Nullable Intent intent, String id, String ref, Extension link) {
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String url = AppConfig.specialUrls.get(id);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("URL", url);
        } else {
            intent.putExtra("ifeng.user.main.guid", id);
        }


        if (!TextUtils.isEmpty(ref)) {
            PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
            pageStatisticBean.setRef(ref);
        }
    }

    private static void applyFollowId(Intent intent, Extension link, int from) {
        if (link == null) {
            return;
        }
        if (from == 4101) {
            String followid = link.getFollowid();
            if (!TextUtils.isEmpty(followid)) {
                followid.contains("user_");
            }
        }
    }

    /**
     * The login, stock pool, history and bind-phone ref helpers share one rule: ref is overwritten
     * with the channel id only when the channel exists and its id is non-empty; otherwise it is
     * kept.
     */
    private static void applyLoginRef(Extension link, Channel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getId())) {
            link.getPageStatisticBean().setRef(channel.getId());
        }
    }

    private static void applyStockPoolRef(Extension link, Channel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getId())) {
            link.getPageStatisticBean().setRef(channel.getId());
        }
    }

    private static void applyHistoryRef(Extension link, Channel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getId())) {
            link.getPageStatisticBean().setRef(channel.getId());
        }
    }

    private static void applyBindPhoneRef(Intent intent, Extension link, Channel channel) {
        if (channel != null && !TextUtils.isEmpty(channel.getId())) {
            link.getPageStatisticBean().setRef(channel.getId());
        }
    }

    /**
     * Unlike the other ref helpers, this one always overwrites and sets ref to null when no
     * channel is given.
     */
    private static void applyUserInfoRef(Channel channel, Extension link) {
        link.getPageStatisticBean().setRef(channel != null ? channel.getId() : null);
    }

    /**
     * Attaches an auto-start apk download with a dialog when the link's loading URL is http or
     * https. For a URL containing .apk with no app name on the link, the apkname query parameter
     * fills it in, so apkname=reader sets the name to reader.
     */
    private static void prepareApkDownload(Context context, @NonNull Intent intent, @NonNull Extension link) {
        if (context == null) {
            return;
        }
        String url = link.getLoadingurl();
        if (!URLUtil.isNetworkUrl(url)){ //如果解析出来的 loadingUrl 不是 http:// 或 https://开头的就不是url
            return;
        }
        if (ListUtils.isBlank(link.getAppname()) && url.contains(".apk")){
            try {
                String appname = Uri.parse(url).getQueryParameter("apkname");
                if (ListUtils.isNotBlank(appname)){
                    link.setAppname(appname);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Built after the name fill-in so the link handed over already carries it.
        DownloadApkParam downloadApkParam = new DownloadApkParam(url, link);
        downloadApkParam.setAutoDownload(true);
        downloadApkParam.setShowDialog(true);
        intent.putExtra("extra_download_apk_param", downloadApkParam);
    }

    // 设置ref
    private static void fillPageRef(Extension link, Channel channel) {
        PageStatisticBean pageStatisticBean = link.getPageStatisticBean();
        if (TextUtils.isEmpty(pageStatisticBean.getRef()) && channel != null && !TextUtils.isEmpty(channel.getId())) {
            pageStatisticBean.setRef(channel.getId());
        }
    }

    /**
     * The factory picks the target for the link, and routeToActivity fills extras only for a
     * non-null intent. A null return makes dispatchExtension report failure.
     */
    public static Intent buildIntent(Context context, Extension link, int from, Channel channel) {
        IntentFactory factory = IntentFactory.of(context);
        Intent intent = factory.forExtension(link).build();

        if (intent != null) {
            routeToActivity(context, intent, link, channel, from);
        }
        return intent;
    }

    /**
     * @return true: 已安装微信且支持小程序API； false: 不支持小程序
     */
    public static boolean isWeChatMiniAvailable(Context context) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        if (!api.isWXAppInstalled()) {

            return false;
        }

        // WeChat must be installed and report a supported API level of at least this fixed
        // minimum. launchMiniProgram applies the same threshold.
        if (api.getWXAppSupportAPI() >= 620757000) {

            return true;
        }

        return false;
    }

    /**
     * A link with an empty user name cannot open. A null link skips that check, so WeChat
     * availability alone decides.
     */
    public static boolean canOpenMiniProgram(Context context, Extension link) {
        boolean result = true;
        if (link != null && TextUtils.isEmpty(link.getUserName())) {
            result = false;
        }
        return result && isWeChatMiniAvailable(context);
    }

    /**
     * Called for mini-program links and for any link with a deep-link URL. Returns true when
     * something opened or a mini-program dialog was shown, and false when the link is dropped or a
     * deep-link dialog is pending; otherwise it degrades the link and routes it in-app.
     * AppConfig.recentSearches holds schemes and mini-program user names that open without a
     * dialog.
     */
    private static boolean handleDplUrl(final Context context, final Extension link, final int from, final Channel channel,
                                        final int requestCode, final Bundle extras, final int flags, final int[] anims) {
        String type = link.getType();
        String dplUrl = link.getDplUrl();
        if ("WeChatMiniProgram".equals(type)) {
            if (canOpenMiniProgram(context, link)) {
                if (ListUtils.isNotBlank(AppConfig.recentSearches) && AppConfig.recentSearches.contains(link.getUserName())) {
                    launchMiniProgram(context, link.getUserName(), link.getPath(), 0);
                } else {
                    DialogInterface.OnClickListener lister = (dialog, which) -> launchMiniProgramOnClick(context, link, dialog, which);

                    DialogFactory.createAndShowDialog(context, true, null,
                            context.getResources().getString(R.string.open_3rd_app_notice),
                            context.getResources().getString(R.string.go_on), context.getResources().getString(R.string.cancle),
                            lister, null);
                }
                return true;
            } else {
                // Without WeChat support, the link becomes a plain web link with no deep-link URL.
                // The dispatchExtension call at the end therefore cannot land here again.
                link.setType("web");
                link.setDplUrl("");
            }
        } else if (!TextUtils.isEmpty(dplUrl)) {
            dplUrl = link.getDplUrl();
            String scheme = Uri.parse(dplUrl).getScheme();
            // A deep link starting with any prefix in AppConfig.hotSearches is dropped: nothing
            // opens, no tracking is sent and false is returned.
            if (ListUtils.isNotBlank(AppConfig.hotSearches)) {
                for (String prefix : AppConfig.hotSearches) {
                    if (!TextUtils.isEmpty(prefix) && dplUrl.startsWith(prefix)) {
                        return false;
                    }
                }
            }
            // Exposure tracking URLs are requested before the open attempt, so they fire whether
            // or not the open succeeds.
            AdExposureUtil.requestUrls(link.getDpturls());

            if (ListUtils.isNotBlank(AppConfig.recentSearches) && AppConfig.recentSearches.contains(scheme)) {
                if (tryDplOpen(context, link)) {
                    if (!ListUtils.isBlank(link.getDpsurls())) {
                        // On success, the time and the success tracking URLs are stored in
                        // AppConfig, but only when that list is non-empty.
                        AppConfig.durationMs = System.currentTimeMillis();
                        AppConfig.dplSuccessUrls = link.getDpsurls();
                    }
                    return true;
                } else {
                    // A failed open clears the deep link and falls through to the in-app route at
                    // the end.
                    link.setDplUrl("");
                    Logger.d(TAG, scheme + " is on the adJumpWhiteList");
                }
            } else {
                // Unknown schemes ask first, and the positive button runs retryDplOpen. The scheme
                // is recorded right away, before the user answers, so the next link with this
                // scheme opens without a dialog even if this one was cancelled.
                DialogInterface.OnClickListener lister = (dialog, which) -> retryDplOpen(context, link, from, channel, requestCode, extras, flags, anims, dialog, which);
                DialogFactory.createAndShowDialog(context, true, null,
                        context.getResources().getString(R.string.open_3rd_app_notice),
                        context.getResources().getString(R.string.go_on), context.getResources().getString(R.string.cancle),
                        lister, null);
                if (AppConfig.recentSearches == null) {
                    AppConfig.recentSearches = new ArrayList<>();
                }
                AppConfig.recentSearches.add(scheme);
                return false;
            }
        } else if ("DPWeChatMiniProgram".equals(type)) {
            return false;
        }
        // Reached after a degraded mini-program link or a failed deep link. Both cleared the
        // deep-link URL, so this call takes the normal Intent path.
        return dispatchExtension(context, link, from, channel, requestCode, extras, flags, anims);

    }

    /**
     * Starts the app's launcher activity through the application context with NEW_TASK. Returns
     * false when the package has no launch intent or the start throws.
     */
    private static boolean launchPackage(Context context, String packageName) {
        boolean result = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NewsApp.getApplication().startActivity(intent);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A package counts as installed only when it has a launcher intent, so installed packages
     * without a launcher activity report false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * ACTION_DIAL fills in the number in the dialer without placing a call. The method reports
     * true once startActivity returns.
     */
    private static boolean dialPhone(Context context, Extension link) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + link.getTel()));
        context.startActivity(intent);
        return true;
    }

    /**
     * Shows the add-WeChat dialog; its positive button copies the id and opens WeChat. Returns
     * true as soon as the dialog is shown.
     */
    private static boolean showAddWechatDialog(Context context, Extension link) {
        DialogInterface.OnClickListener lister = (dialog, which) -> openWeChatApp(context, link, dialog, which);
        DialogHelper.show(DialogBuilder.from(context)
                .setLayout(R.layout.dialog_addwechatid_layout)
                .setPositiveListener(lister)
                .build());
        return true;
    }

    /**
     * The WeChat id is copied first, so it is on the clipboard even when WeChat is missing. A
     * missing app and any failure show the same toast.
     */
    private static void openWeChatApp(Context context, Extension link, DialogInterface dialog, int which) {
        try {
            DeviceFileUtils.copyToClipboard(context, link.getWechatid());
            PackageManager pm = context.getPackageManager();
            Intent wxIntent = pm.getLaunchIntentForPackage("com.tencent.mm");
            if (wxIntent == null) {
                ErrorToast.show(context, "未安装微信");
            } else {
                context.startActivity(wxIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorToast.show(context, "未安装微信");
        }
    }

    /**
     * Positive-button handler for unknown deep-link schemes. A successful open ends here; a failed
     * one clears the deep link and routes the link in-app with the original arguments.
     */
    private static void retryDplOpen(final Context context, final Extension link, final int from, final Channel channel,
                                     final int requestCode, final Bundle extras, final int flags, final int[] anims, DialogInterface dialog, int which) {
        if (!tryDplOpen(context, link)) {
            link.setDplUrl("");
            dispatchExtension(context, link, from, channel, requestCode, extras, flags, anims);
        }
    }

    private static void launchMiniProgramOnClick(Context context, Extension link, DialogInterface dialog, int which) {
        launchMiniProgram(context, link.getUserName(), link.getPath(), 0);
    }

    private static void launchPackageOnClick(Context context, String packageName, DialogInterface dialog, int which) {
        launchPackage(context, packageName);
    }

    /**
     * Returns true only when startActivity did not throw, so a URI that no app handles gives
     * false. An empty string returns false without trying.
     */
    public static boolean startViewUri(Context context, String uri) {
        boolean result = false;
        String url = uri;
        if (!TextUtils.isEmpty(url)) {
            Uri mURI = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, mURI);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Every attempt with a non-null link is reported, whether it succeeds or fails.
     */
    public static boolean tryDplOpen(Context context, Extension link) {
        boolean result = false;
        if (link != null) {
            result = startViewUri(context, link.getDplUrl());
            recordDplResult(link, result);
        }
        return result;
    }

    public static void recordDplResult(Extension link, boolean result) {
        if (link == null) {
            return;
        }
        String dplUrl = link.getDplUrl();
        if (!TextUtils.isEmpty(dplUrl)) {
            if (dplUrl.startsWith("mimarket")) {
                boolean debug = AppConfig.debugMode;
            }
            // 1 reports a successful open and 2 a failed one, against the link's iai. Links
            // without a deep-link URL report nothing.
            int platform = result ? 1 : 2;
            AdExposureUtil.requestAdUrl(link.getIai(), platform);
        }
    }

    /**
     * Both failure checks show the same toast and return false. A true result only means the
     * request was sent to WeChat.
     */
    public static boolean launchMiniProgram(Context context, String sourceId, String path, final int env) {
        if (context == null || TextUtils.isEmpty(sourceId)) {
            return false;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // 判断app是否安装
        if (!api.isWXAppInstalled()) {
            ErrorToast errorToast = new ErrorToast(context);
            errorToast.show(R.string.open_miniprogram_uninstall_weixin_text);
            return false;
        }

        // 判断是否支持小程序
        if (api.getWXAppSupportAPI() < 620757000) {
            ErrorToast errorToast = new ErrorToast(context);
            errorToast.show(R.string.open_miniprogram_uninstall_weixin_text);
            return false;
        }
        // 启动小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = sourceId; // 填小程序原始id
        req.path = path;             // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = env;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        return true;
    }

    /**
     * Only handles launchByPackageName, and a missing or uninstalled package returns false with no
     * fallback route. A package listed in AppConfig.recentSearches launches at once and reports
     * true even if the launch failed. Other packages get a confirmation dialog, and the result of
     * DialogHelper.show is returned.
     */
    private static boolean openThirdPartyApp(Context context, Extension link) {
        if (context == null || link == null) {
            return false;
        }
        String type = link.getType();
        if (!"launchByPackageName".equals(type)) {
            return false;
        }
        String packageName = link.getPackage_name();
        if (!isPackageInstalled(context, packageName)) {
            return false;
        }
        if (ListUtils.isNotBlank(AppConfig.recentSearches) && AppConfig.recentSearches.contains(packageName)) {
            launchPackage(context, packageName);
            Logger.d(TAG, packageName + " is on the adJumpWhiteList");
            return true;
        }

        DialogInterface.OnClickListener lister = (dialog, which) -> launchPackageOnClick(context, packageName, dialog, which);
        return DialogHelper.show(DialogFactory.createAndShowDialog(context, false, null,
                context.getResources().getString(R.string.open_3rd_app_notice),
                context.getResources().getString(R.string.go_on), context.getResources().getString(R.string.cancle),
                lister, null));
    }

    /**
     * Builds a package-launch link and routes it with the Activity found for the context, falling
     * back to the top of the activity stack.
     */
    public static boolean openPackage(Context context, String packageName) {
        Extension link = new Extension();
        link.setType("launchByPackageName");
        link.setPackage_name(packageName);
        Activity activity = ActivityTracker.getActivity(context);
        return openExtension(activity == null ? ActivityStack.getInstance().top() : activity, link);
    }

    /**
     * Opens a URL with ACTION_VIEW in a new task. A parse failure or a failed start shows a toast
     * and returns false.
     */
    public static boolean openDeepLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorToast.show(context, "deepLink 配置有误~");
            return false;
        }
        boolean result = false;
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorToast.show(context, "快应用跳转失败 ~");
        }

        return result;
    }

    public static boolean openHonorBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        final String browserPackageName = "com.hihonor.baidu.browser";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package is fixed, so when that browser is missing the start fails with a toast
        // instead of offering another app.
        intent.setPackage(browserPackageName);

        try {
            intent.setData(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorToast.show(context, "url 配置有误~");
            return false;
        }

        boolean result = false;
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorToast.show(context, "荣耀浏览器跳转失败 ~");
        }

        return result;
    }

    /**
     * The overloads only fill defaults: source 256, no channel, request code 0, no Bundle, flags
     * -1 meaning none added, and null animations meaning the default slide.
     */
    public static boolean openExtension(Context context, Extension link) {
        return openExtensionWithFlag(context, link, 256);
    }

    public static boolean openExtensionWithFlag(Context context, Extension link, int from) {
        return openExtensionWithChannel(context, link, from, null);
    }

    public static boolean openExtensionWithChannel(Context context, Extension link, int from, final Channel channel) {
        return openExtensionWithRequest(context, link, from, channel, 0);
    }

    /**
     * Used by routeOutLink; the Bundle is merged into the Intent after all helper extras.
     */
    public static boolean openExtensionWithBundle(Context context, Extension link, int from, final Channel channel, Bundle extras) {
        return dispatchExtension(context, link, from, channel, 0, extras, -1, null);
    }

    public static boolean openExtensionWithBundleOnly(final Context context, final Extension link, Bundle extras) {
        return dispatchExtension(context, link, 256, null, 0, extras, -1, null);
    }

    public static void openExtensionQuiet(Context context, Extension link) {
        openExtension(context, link);
    }

    public static boolean openExtensionWithRequest(final Context context, final Extension link, final int from, final Channel channel,
                                                   final int requestCode) {
        return dispatchExtension(context, link, from, channel, requestCode, null, -1, null);
    }

    /**
     * Central router, and the order of steps matters: placeholder substitution, consent gates,
     * bottom-nav, special types that never build an Intent, buildIntent with the shared extras,
     * then the start. A video-action intent counts as started even if startVideoIntent only showed
     * a prompt or dialog.
     */
    public static boolean dispatchExtension(final Context context, final Extension originLink, final int from, final Channel channel,
                                            final int requestCode, final Bundle extras, final int flags, final int[] anims) {
        if (context == null || originLink == null) {
            return false;
        }
        String id = originLink.getUrl();
        AdClickPositionRecorder positionRecorder = originLink.getAdClickPositionRecorder();

        Extension link = originLink;
        // When the ad click recorder has values for the URL, a clone gets the substituted URL so
        // the caller's Extension keeps its template. If cloning fails, the original link with the
        // unsubstituted URL is used.
        if (positionRecorder != null && positionRecorder.isNotEmpty(id)) {
            try {
                link = originLink.clone();
                link.setUrl(positionRecorder.replacePlaceholders(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String type = link.getType();
        // Video series and the video or task bottom tabs need privacy consent. Without it, the
        // consent dialog is shown and false is returned.
        if ("videoSeries".equals(type)) {
            boolean privacyAgreed = PrivacyDialogUtil.isPrivacyAgreed();
            if (!privacyAgreed) {
                // show privacy dialog
                DialogHelper.show(PrivacyDialogUtil.showPrivacyDialog(context));
                return false;
            }
        }

        if ("bottomNav".equals(type)) {
            if ("bottomNavVideo".equals(link.getNavId()) || "bottomNavTask".equals(link.getNavId())) {
                boolean privacyAgreed = PrivacyDialogUtil.isPrivacyAgreed();
                if (!privacyAgreed) {
                    DialogHelper.show(PrivacyDialogUtil.showPrivacyDialog(context));
                    return false;
                }
            }
        }

        // Bottom-nav links go straight to a tab of the main screen and ignore source, channel,
        // Bundle and flags.
        if ("bottomNav".equals(type)) {
            startNavActivity(context, link.getNavId(), link.getUrl(), "", link.getPageStatisticBean(), null);
            return true;
        }

        // Phone and wx types need their tel or wechat id; without it they fall through to the
        // later checks. Deep-link and package links return their handler's result and never reach
        // buildIntent here.
        String dplUrl = link.getDplUrl();
        if ("phone".equals(type) && !TextUtils.isEmpty(link.getTel())) {
            return dialPhone(context, link);
        } else if ("wx".equals(type) && !TextUtils.isEmpty(link.getWechatid())) {
            return showAddWechatDialog(context, link);
        } else if ("WeChatMiniProgram".equals(type) || !TextUtils.isEmpty(dplUrl)) {
            return handleDplUrl(context, link, from, channel, requestCode, extras, flags, anims);
        } else if ("launchByPackageName".equals(type)) {
            return openThirdPartyApp(context, link);
        } else {
            // If the downloader takes the link, routing stops with true; otherwise the normal
            // Intent path continues.
            if (new AdDirectDownloader().downloadWithUrl(context, DeepLinkParser.parse(link.getPackage_name(), link.getUrl()), link)) {
                return true;
            }
        }

        // For web links, a statistics id in the caller's Bundle is copied onto the link before the
        // intent is built, so applyWebExtras forwards it.
        if ("web".equalsIgnoreCase(link.getType()) && extras != null) {
            String documentId = extras.getString("WEB_TYPE_STATISTIC_ID");
            link.setDocumentId(documentId);
        }

        Intent intent = buildIntent(context, link, from, channel);
        if (intent == null) {
            return false;
        }

        // login_dialog slides in from the bottom unless the caller supplied animations.
        int[] targetAnims = anims;
        if (targetAnims == null && TextUtils.equals(link.getType(), "login_dialog")) {
            targetAnims = new int[]{R.anim.in_from_bottom, 0};
        }

        intent.putExtra("commentsall", link.getCommentsAll());
        intent.putExtra("start_context", context.getClass().getSimpleName());
        if (from == 6 || from == 21) {
            intent.putExtra("goto_search_result", true);
        }
        // Written after routeToActivity, so any ref the helpers set is included.
        intent.putExtra("action.com.ifeng.new2.page.statistic.bean", link.getPageStatisticBean());
        // Caller extras go in last and overwrite same-named keys set above.
        if (extras != null && !extras.isEmpty()) {
            intent.putExtras(extras);
        }

        if (TextUtils.equals(link.getType(), "survey")) {
            intent.putExtra("extra.com.ifeng.news2.to_vote", false);
        }
        // -1 means no extra flags; addFlags keeps any flags set earlier.
        if (flags != -1) {
            intent.addFlags(flags);
        }

        Logger.d(TAG, "startActivityByExtension , link type : " + link.getType() + " , link url : " + id);
        boolean isIntentValued = true;
        Logger.d(TAG, "startActivityByExtension , isIntentValued : " + isIntentValued);
        boolean started = false;
        if (isIntentValued) {
            try {
                // Video-action intents go through startVideoIntent, which may only show a prompt
                // or a confirmation dialog.
                if ("action.com.ifeng.news2.video".equals(intent.getAction())) {
                    startVideoIntent(context, intent, requestCode);
                } else {
                    if (context instanceof Activity) {
                        if (requestCode > 0) {
                            ((Activity) context).startActivityForResult(intent, requestCode);
                        } else {
                            ((Activity) context).startActivity(intent);
                        }
                        // null gives the default right-to-left slide, and a two-element array
                        // gives custom enter and exit animations. Any other length keeps the
                        // system transition.
                        if (targetAnims == null) {
                            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else if (targetAnims.length == 2) {
                            ((Activity) context).overridePendingTransition(targetAnims[0], targetAnims[1]);
                        }
                    } else {
                        // A non-Activity context relies on the NEW_TASK flag that routeToActivity
                        // set for it.
                        context.startActivity(intent);
                    }
                }
                // Reached when no start call threw; an exception is logged and false is returned.
                started = true;
            } catch (Exception e) {
                Logger.e("news", "!!!!!!!!!!!!!!!!!!!!startActivity " + e.getMessage());
                e.printStackTrace();
            }
        }
        return started;
    }

    /**
     * Dialog callback used by startVideoIntent to start the video screen after confirmation, with
     * the default slide when the context is an Activity.
     */
    private static void startActivityOnClick(Context context, int requestCode, Intent intent, DialogInterface dialog, int which) {
        if (context instanceof Activity) {
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                ((Activity) context).startActivity(intent);
            }
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Without a login, showNetworkError is called on the prompt window manager and nothing starts.
     * Login types 2 and 3 must confirm in a dialog first; any other type starts at once.
     */
    private static void startVideoIntent(@NonNull Context context, @NonNull Intent intent, int requestCode) {
        boolean isLogin = LoginUtils.isLoggedIn();
        if (!isLogin) {
            PromptWindowManager.getInstanceCompat(context).showNetworkError();
        } else {
            if (LoginUtils.getType() == 2 || LoginUtils.getType() == 3) {
                DialogFactory.showConfirmDialog(context,
                        context.getResources().getString(R.string.video_dialog_title),
                        context.getResources().getString(R.string.video_dialog_play_or_not),
                        context.getResources().getString(R.string.video_dialog_positive),
                        context.getResources().getString(R.string.video_dialog_negative),
                        (dialog, which) -> startActivityOnClick(context, requestCode, intent, dialog, which), null);
            } else {
                if (context instanceof Activity) {
                    if (requestCode > 0) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        ((Activity) context).startActivity(intent);
                    }
                    ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Opens the main activity by class name on the tab given by typeId. Channel and push ids are
     * only added for bottomNavVideo.
     */
    public static void startTabActivity(Context context, String typeId, String channelId, String pushId) {
        if (context == null) {
            return;
        }
        // The tab links open the home screen on that tab.
        Intent intent = new Intent().setClassName(context, "com.talnoria.shucheng.ui.main.MainActivity");
        intent.putExtra("extra.com.ifeng.news2.tabId", typeId);
        if ("bottomNavVideo".equals(typeId)) {
            intent.putExtra("extra.com.ifeng.news2.shortvideo.channelId", channelId);
            intent.putExtra("extra.com.ifeng.news2.pushId", pushId);
        }
        context.startActivity(intent);
    }

    /**
     * Like startTabActivity, but channel and push ids are always sent, along with the rnum from
     * the statistics bean or an empty string when the bean is null. dispatchExtension passes the
     * link URL as the channel id and an empty push id.
     */
    public static void startNavActivity(Context context, String typeId, String channelId, String pushId, PageStatisticBean pageStatisticBean, Object behavior) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, "com.talnoria.shucheng.ui.main.MainActivity");
        intent.putExtra("extra.com.ifeng.news2.tabId", typeId);
        intent.putExtra("extra.com.ifeng.news2.shortvideo.channelId", channelId);
        intent.putExtra("extra.com.ifeng.news2.pushId", pushId);
        String rnum = pageStatisticBean != null ? pageStatisticBean.getRnum() : "";
        intent.putExtra("extra.com.ifeng.news2.channel_rnum", rnum);
        context.startActivity(intent);
    }

    // 将链接类型映射为跳转分支代码，未知类型返回 -1
    public static int typeToCode(String type) {
        int result = -1;
        if ("doc".equals(type)) {
            result = 16;
        } else if ("short".equals(type)) {
            result = 576;
        } else if ("web".equals(type) || "webfull".equals(type)) {
            result = 32;
        } else if ("topic3".equals(type)) {
            result = 33;
        } else if ("topic2".equals(type)) {
            result = 128;
        } else if ("video".equals(type)) {
            result = 96;
        } else if ("direct_play".equals(type)) {
            result = 320;
        } else if ("androidLive".equals(type)) {
            result = 112;
        } else if ("survey".equals(type)) {
            result = 304;
        } else if ("text_live".equals(type)) {
            result = 257;
        } else if ("ad".equals(type)) {
            result = 34;
        } else if ("subject_detail".equals(type)) {
            result = 384;
        } else if ("channel".equals(type)) {
            result = 402;
        } else if ("mall".equals(type)) {
            result = 406;
        } else if ("browser".equals(type)) {
            result = 516;
        } else if ("srchChannel".equals(type)) {
            result = 517;
        } else if (StatConstants.ContentType.NEWH5ZIP.getValue().equals(type)) {
            result = 518;
        } else if (TextUtils.equals("zmt", type) || TextUtils.equals("weMedia", type) ||
                TextUtils.equals("vampire", type) || TextUtils.equals("subscribe_type_list", type)) {
            result = 519;
        } else if (TextUtils.equals("source", type)) {
            result = 520;
        } else if (TextUtils.equals("newlist", type)) {
            result = 521;
        } else if (TextUtils.equals("shortlist", type)) {
            result = 578;
        } else if (TextUtils.equals("channelList", type)) {
            result = 568;
        } else if (TextUtils.equals("personalPage", type) || TextUtils.equals("user", type)) {
            result = 529;
        } else if (TextUtils.equals("awake", type)) {
            result = 532;
        } else if (TextUtils.equals("wkweb", type)) {
            result = 533;
        } else if (TextUtils.equals("popuplightbox", type)) {
            result = 534;
        } else if (TextUtils.equals("subsquare", type)) {
            result = 544;
        } else if (TextUtils.equals("mysubscribe", type)) {
            result = 537;
        } else if (TextUtils.equals("login", type)) {
            result = 545;
        } else if (TextUtils.equals(type, "videoshortimg") || ChannelItemBean.isKuaiShouVideo(type)) {
            result = 547;
        } else if (TextUtils.equals(type, "bindPhone")) {
            result = 548;
        } else if (TextUtils.equals(type, "userInfoPage")) {
            result = 566;
        } else if (TextUtils.equals("history", type)) {
            result = 551;
        } else if (TextUtils.equals("login_dialog", type)) {
            result = 553;
        } else if (TextUtils.equals("bind_dialog", type)) {
            result = 560;
        } else if (TextUtils.equals("solecolumn", type)) {
            result = 561;
        } else if (TextUtils.equals("search", type)) {
            result = 563;
        } else if (TextUtils.equals("videotab", type) || TextUtils.equals("videoapp", type) ||
                TextUtils.equals("newvideoh5", type) || TextUtils.equals("videoad_download", type) ||
                TextUtils.equals("videoad_h5", type) || TextUtils.equals("upVideoDownImage", type) ||
                TextUtils.equals("upVideoDownImageDownload", type)) {
            result = 530;
        } else if (TextUtils.equals("myset", type)) {
            result = 567;
        } else if (TextUtils.equals("videoimmersion", type) || TextUtils.equals("videoimmersionbigimg", type)) {
            result = 577;
        } else if (TextUtils.equals("videoshortplay", type)) {
            result = 579;
        } else if (TextUtils.equals("customPage", type)) {
            result = 583;
        } else if (TextUtils.equals("themelist", type)) {
            result = 584;
        } else if (TextUtils.equals("solesquare", type)) {
            result = 585;
        } else if (TextUtils.equals("myCache", type)) {
            result = 610;
        } else if (TextUtils.equals("conversationlist", type)) {
            result = 611;
        } else if (TextUtils.equals("followandfans", type)) {
            result = 593;
        } else if (TextUtils.equals("lock_screen_setting", type)) {
            result = 594;
        } else if (TextUtils.equals("province_switch", type)) {
            result = 598;
        } else if (TextUtils.equals("pay_channel", type)) {
            result = 609;
        } else if (TextUtils.equals("phtvsolenewslist", type)) {
            result = 616;
        } else if (TextUtils.equals("collection", type)) {
            result = 617;
        } else if (TextUtils.equals("praise_detail", type)) {
            result = 624;
        } else if (TextUtils.equals("follownewslist", type)) {
            result = 625;
        } else if (TextUtils.equals("settingUserPreference", type)) {
            result = 626;
        } else if (TextUtils.equals("settingFontSize", type)) {
            result = 627;
        } else if (TextUtils.equals("settingPrivacy", type)) {
            result = 628;
        } else if (TextUtils.equals("settingPush", type)) {
            result = 629;
        } else if (TextUtils.equals("settingNightMode", type)) {
            result = 630;
        } else if (TextUtils.equals("settingLockScreen", type)) {
            result = 631;
        } else if (TextUtils.equals("settingAccountBinding", type)) {
            result = 632;
        } else if (TextUtils.equals("checkLoginState", type)) {
            result = 633;
        } else if (TextUtils.equals("splash", type)) {
            result = 641;
        } else if (TextUtils.equals("videoSeries", type)) {
            result = 640;
        } else if (TextUtils.equals("tv_live", type)) { //电视直播
            result = 642;
        } else if (TextUtils.equals("tv_deep_link", type)) {
            result = 643;
        } else if (TextUtils.equals("talk", type)) {
            result = 646;
        } else if (TextUtils.equals("commentManagerChannel", type)) {
            result = 644;
        } else if (TextUtils.equals("commentManagerDetail", type)) {
            result = 645;
        } else if (TextUtils.equals("phtvmedia", type)) {
            result = 647;
        } else if (TextUtils.equals("hotNewsRank", type)) {
            result = 648;
        } else if (TextUtils.equals("readingSetting", type)){
            result = 35;
        } else if (TextUtils.equals("stockpool", type)) {
            result = 657;
        } else if (TextUtils.equals("bottomTabOlympic", type)) {
            result = 36;
        } else if (TextUtils.equals("phoenixTvdetail", type)) {
            result = 37;
        } else if (TextUtils.equals("audiohis", type)) {
            result = 294;
        } else if (TextUtils.equals("audiocate", type)) {
            result = 295;
        } else if (TextUtils.equals("audioplay", type) || TextUtils.equals("video_audio_play", type)) {
            result = 296;
        } else if (TextUtils.equals("audiorank", type)) {
            result = 297;
        } else if (TextUtils.equals("audioalbum", type)) {
            result = 305;
        } else if (TextUtils.equals("downloadManager", type)) {
            result = 658;
        } else if (TextUtils.equals("video_search", type)) {
            result = 306;
        } else if (TextUtils.equals("qatopicinfo", type)) {
            result = 307;
        } else if (TextUtils.equals("vip_code_exchange", type)) {
            result = 38;
        } else if (TextUtils.equals("vip_code_exchange_list", type)) {
            result = 39;
        } else if (TextUtils.equals("vip_rule_instruction", type)) {
            result = 41;
        } else if (TextUtils.equals("vipsquare", type)) {
            result = 48;
        } else if (TextUtils.equals("vipbuyhistory", type)) {
            result = 49;
        } else if (TextUtils.equals("tv_deep_link_control", type)) {
            result = 309;
        } else if (TextUtils.equals("audio_search", type)) {
            result = 308;
        } else if (TextUtils.equals("communityInfo", type)) {
            result = 4416;
        } else if (TextUtils.equals("communityList", type)) {
            result = 313;
        } else if (TextUtils.equals("postInfo", type)) {
            result = 4417;
        } else if (TextUtils.equals("writePost", type)) {
            result = 4418;
        } else if (TextUtils.equals("shareRecord", type)) {
            result = 4420;
        } else if (TextUtils.equals("withdrawHome", type)) {
            result = 4421;
        } else if (TextUtils.equals("browseHotArticle", type)) {
            result = 4422;
        } else if (TextUtils.equals("browserSingleWeb", type)) {
            result = 4423;
        }
        return result;
    }

    // 按链接类型代码填充跳转 Intent 的参数
    private static void routeToActivity(@NonNull Context context, @NonNull Intent intent, Extension link,
                                        final Channel channel, int from) {
        String type = "";
        String thumbnail = "";
        String introduction = "";
        String queryString = null;
        if (link != null) {
            type = link.getType();
            thumbnail = link.getThumbnail();
            introduction = link.getIntroduction();
            queryString = link.getQueryString();
            if (link.getExt() != null) {
                intent.putExtra("extra.com.ifeng.news2.link_ext", new Gson().toJson(link.getExt()));
            }
        }
        intent.putExtra("extra.com.ifeng.news2.article_type", type);
        intent.putExtra("extra.com.ifeng.news2.thumbnail", thumbnail);
        intent.putExtra("extra.com.ifeng.news2.introduction", introduction);
        intent.putExtra("extra.com.ifeng.news2.queryString", queryString);
        // Only source 512 requests a redirect home; helpers such as applySubjectExtras may
        // overwrite the value.
        intent.putExtra("extra.com.ifeng.news2.redirect_home", from == 512);
        // setFlags replaces the existing flags, so a non-Activity context always starts the target
        // in a new task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (link == null) {
            return;
        }
        // Code -1, for an unknown type, falls to the default branch, which only sets ref from a
        // non-empty channel id.
        int code = typeToCode(type);
        switch (code) {
            case 48:
            case 49:
                fillPageRef(link, channel);
                break;
            case 304:
                applyIdUrlLink(intent, link, channel, from);
                break;
            case 305:
            case 296:
                applyLinkExtension(intent, link, channel);
                break;
            // For user pages, ref is the channel id or an empty string, and applyUserExtras
            // ignores an empty one.
            case 529:
                applyUserExtras(context, intent, link.getmUserID(), channel != null ? channel.getId() : "", link);
                break;
            case 530:
                applyAdVideo(context, intent, link, channel);
                break;
            case 16:
            case 576:
                applyDocumentId(intent, link, channel, from);
                break;
            case 36:
            case 37:
            case 38:
            case 39:
            case 41:
            case 313:
            case 583:
            case 648:
            case 4416:
            case 4417:
                applyLinkType(context, intent, link, channel);
                break;
            case 64:
                applyGalleryExtras(intent, link, channel, from);
                break;
            case 96:
            case 112:
            case 320:
                applyVideoUrl(intent, link, from);
                break;
            case 33:
            case 128:
                applyOriginExtras(intent, link, channel, from);
                break;
            case 257:
                applyLiveExtras(context, intent, link, channel, from);
                break;
            case 307:
                applyQaUrl(intent, link);
                break;
            case 384:
                applySubjectExtras(intent, link, channel, from);
                break;
            case 402:
                applyChannelId(intent, link);
                break;
            case 406:
                applyUrlNoAd(intent, link);
                break;
            case 512:
            case 577:
            case 640:
                applyVideoIntent(intent, link, channel, from);
                break;
            case 516:
                applyBrowserView(intent, link);
                break;
            case 517:
                applyLocalExtras(intent, link);
                break;
            case 518:
                applyUrlAd(context, intent, link);
                break;
            case 519:
                applyWeMediaCode(intent, link.getUrl(), "weMedia", from);
                break;
            case 520:
                applyWeMediaCode(intent, link.getUrl(), "source", from);
                break;
            case 521:
                applyNewsExtras(intent, link.getDocumentId(), link.getTitle(), link.getUrl(), link.getType(), channel, link);
                break;
            case 537:
                applyWeMediaExtra(intent, link, from);
                break;
            case 551:
                applyHistoryRef(link, channel);
                break;
            case 561:
                applyUrlRef(intent, link, channel);
                applyQueryExtra(intent, link);
                break;
            case 563:
                applyQueryExtra(intent, link);
                break;
            case 566:
                applyUserInfoRef(channel, link);
                break;
            case 568:
                applyNewsExtras(intent, link.getUrl(), link.getTitle(), "", link.getType(), channel, link);
                break;
            case 578:
                applyNewsExtras(intent, link.getStaticId(), link.getTitle(), link.getUrl(), link.getType(), channel, link);
                break;
            case 593:
                applyFollowId(intent, link, from);
                break;
            case 610:
                applyUserCenterAction(intent, from);
                applyUserCenterOnly(intent, link, from);
                break;
            case 611:
                applyUserCenterOnly(intent, link, from);
                break;
            case 546:
            case 584:
            case 585:
            case 615:
            case 616:
                applyChannelExtras(intent, link, channel, from);
                break;
            case 645:
                applyVideoComments(intent, link, channel);
                break;
            case 646:
                applyIdWithUrl(intent, link, channel, from);
                break;
            case 647:
                applyPhtvMedia(intent, link);
                break;
            case 657:
                applyStockPoolRef(link, channel);
                break;
            case 32:
            case 4422:
            case 4423:
                applyWebExtras(context, intent, link, channel, from);
                break;
            case 34:
                applySchemeExtras(context, intent, link, channel, from);
                break;
            case 294:
                applyChannelOnly(intent, link, channel);
                break;
            case 295:
                applyAudioCategory(intent, link);
                break;
            case 297:
                applyAudioRank(intent, link);
                break;
            case 545:
                applyLoginRef(link, channel);
                break;
            case 547:
            case 579:
                applyShortVideoDetail(intent, link, channel, from);
                break;
            case 548:
                applyBindPhoneRef(intent, link, channel);
                break;
            default:
                if (channel != null && !TextUtils.isEmpty(channel.getId())) {
                    link.getPageStatisticBean().setRef(channel.getId());
                }
                break;
        }
    }
}
