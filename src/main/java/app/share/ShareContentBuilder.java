/*
 * Rewrites a ShareData in place for a target platform and creates the SharePlatform that sends it.
 * prepareShareData copies the summary into subtitle, then dispatches by platform id to the Sina,
 * QQ or default path. Each path reshapes title, summary and description for the content kind in
 * getShareCallback(), normalizes the image URL list and sets link to the first image. Every path
 * passes the description through appendTrackingParams, which adds device, user and share-time
 * query parameters and stores the share time in AppConfig.startTimeSeconds.
 */
package app.share;

import android.app.Activity;
import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.util.AppResources;
import com.tortemex.news2.util.UrlUtils;
import com.tortemex.news2.util.UserAccountManager;

import java.util.ArrayList;
import java.util.Random;

import app.AppConfig;
import app.NewsApp;
import common.DeviceInfo;
import web.UrlParams;

/**
 *  content Builder
 */
public class ShareContentBuilder {

    /**
     * Inserts one random alphanumeric character after every three original characters, then
     * reverses the whole string. For example, "abcdefgh" becomes "abcXdefYgh" and then
     * "hgYfedXcba", where X and Y are random. The loop bound grows with each insert, so inserts
     * keep landing at every fourth position.
     */
    private String padAndReverse(String str) {
        StringBuilder sb = new StringBuilder(str);
        for (int i = 3; i < sb.length(); i += 4){
            sb.insert(i, randomChar());
        }
        return sb.reverse().toString();
    }

    /**
     * Cuts the comment so the three strings fit within 121 characters, keeping 3 for an ellipsis.
     * With title 60 and summary 40, 21 remain, so a 30-character comment becomes its first 18
     * characters plus "...". If fewer than 3 remain, the comment is returned unchanged.
     */
    private static String truncateComment(String mTitle, String mSummary, String mComment){
        int total = 121;
        int title = mTitle.length();
        int summary = mSummary.length();
        int comment = mComment.length();
        int max = total - title - summary;
        if (max < 3) {
            return mComment;
        }
        max = max - 3;
        if (comment > max) {
            mComment = mComment.substring(0, max) + "...";
        }
        return mComment;
    }

    /**
     * Returns the room left for the title: 143 minus the link length, minus 7, minus the comment
     * length capped at 40. A 50-character link and a 60-character comment give 143-50-7-40 = 46,
     * and long links make the result negative.
     */
    private int calcMaxCommentLength(String comment, String link){
        int total = 143;
        int link_length = link.length();
        int len = total - link_length - 7;
        int comment_max = 40;
        int comment_length = comment.length();
        if (comment_length > comment_max) {
            len = len - comment_max;
        } else {
            len = len - comment_length;
        }
        return len;
    }

    /**
     * Picks one character from 0-9, a-z and A-Z, using a new Random on each call.
     */
    private static String randomChar() {
        StringBuilder src = new StringBuilder("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        Random r = new Random();
        return String.valueOf(src.charAt(r.nextInt(src.length())));
    }


    private void fillDefaultShareData(String platformId, ShareData data) {

        String image;
        ShareConfig.ShareConfigListener callback = data.getShareCallback();
        // The locals are crossed: content holds the title field and title holds the summary field,
        // and each is written back to its own field at the end.
        String content = data.getTitle();
        String title = data.getSummary();
        String link = data.getDescription();

        // For web, the summary field becomes share_title_default filled with the old summary, and
        // an empty title field gets share_content_default.
        if (ShareConfig.ShareConfigListener.web.equals(callback)) {
            title = String.format(AppResources.getString(R.string.share_title_default),
                    data.getSummary());
            if (TextUtils.isEmpty(content)) {
                content = AppResources.getString(R.string.share_content_default);
            }
        } else if (ShareConfig.ShareConfigListener.other.equals(callback)) {
            if (TextUtils.isEmpty(content)) {
                content = AppResources.getString(R.string.share_content_default);
            }
        } else if (ShareConfig.ShareConfigListener.video.equals(callback)) {
            if (TextUtils.isEmpty(content)) {
                content = AppResources.getString(R.string.share_content_default);
            }
        } else if (ShareConfig.ShareConfigListener.topic.equals(callback)) {
            title = data.getSummary();
            if (TextUtils.isEmpty(content)) {
                content = AppResources.getString(R.string.share_content_default);
            }
        } else if (ShareConfig.ShareConfigListener.splash.equals(callback)) {
            // For splash, the old summary moves into the title field and the summary becomes
            // splash_share_title; an empty description falls back to the fixed API URL.
            image = title;
            title = AppResources.getString(R.string.splash_share_title);
            if (TextUtils.isEmpty(link)) {
                link = "https://api.news.example";
            }
            content = image;
        } else if (ShareConfig.ShareConfigListener.comment.equals(callback)) {
            // For comment, the title field is ellipsized to 40 characters and wrapped by
            // comments_content into the summary field, and the title field becomes comments_news
            // with the original summary.
            content = UrlUtils.ellipsize(content, 40);
            title = String.format(AppResources.getString(R.string.comments_content),
                    content);
            content = String.format(AppResources.getString(R.string.comments_news),
                    data.getSummary());
        } else if (ShareConfig.ShareConfigListener.vote.equals(callback)) {
            title = String.format(AppResources.getString(R.string.share_title_default),
                    data.getTitle());
            String newContent = TextUtils.isEmpty(data.getSummary()) ? AppResources.getString
                    (R.string.share_content_default) : data.getSummary();
            content = newContent;
            if (data.getImageUrls() != null && !data.getImageUrls().isEmpty()) {
                // For vote, the image list is cleared, so the default icon URL is used below.
                data.getImageUrls().clear();
            }
        }
        data.setTitle(content);
        data.setSummary(title);
        data.setDescription(appendTrackingParams(link));

        // Non-empty URLs are normalized with UrlUtils.extractUrl, and the first becomes the link;
        // if every entry was empty, the list ends up empty and link is unchanged. A null or empty
        // list instead gets the default icon URL as both image and link.
        ArrayList<String> imageUrls = data.getImageUrls();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();
            for (String url : imageUrls) {
                if(!TextUtils.isEmpty(url)){
                    urls.add(UrlUtils.extractUrl(url));
                }
            }
            data.setImageUrls(urls);
            if (!urls.isEmpty()) {
                data.setLink(urls.get(0));
            }
        } else {
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            imageUrls.add("https://img.news.example/a/2014/0611/defaultNewIcon.png");
            data.setImageUrls(imageUrls);
            data.setLink("https://img.news.example/a/2014/0611/defaultNewIcon.png");
        }

    }



    private void fillQqShareData(ShareData data) {
        String image;
        // Uses the same crossed locals and image handling as fillDefaultShareData. Vote swaps
        // title and summary, and any kind other than vote, splash, comment or other gets the
        // web-style default title.
        ShareConfig.ShareConfigListener callback = data.getShareCallback();
        String content = data.getTitle();
        String title = data.getSummary();
        String link = data.getDescription();
        if (ShareConfig.ShareConfigListener.vote.equals(callback)) {
            title = data.getTitle();
            content = data.getSummary();
        } else if (ShareConfig.ShareConfigListener.splash.equals(callback)) {
            image = title;
            title = AppResources.getString(R.string.splash_share_title);
            if (TextUtils.isEmpty(link)) {
                link = "https://api.news.example";
            }
            content = image;
        } else if (ShareConfig.ShareConfigListener.comment.equals(callback)) {
            // 评论最多保留40个字符，其余长度留给标题
            int total = calcMaxCommentLength(content, link);
            // With a 50-character link and a 60-character comment, total is 46: the comment is cut
            // to 40 characters and the title to 41, then all three are combined into the title
            // field. When total is 5 or less, the comment is stored unformatted.
            if (content.length() > 40) {
                content = content.substring(0,40);
            }
            if (total > 5) {
                int maxLen = total - 5;
                if (maxLen < title.length()) {
                    title = title.substring(0, maxLen);
                }
                content = String.format(AppResources.getString(R.string.share_comment_text_qqspaceandx),
                        content, title, link);
            }

        } else if (ShareConfig.ShareConfigListener.other.equals(callback)) {
            if (TextUtils.isEmpty(content)) {
                content = AppResources.getString(R.string.share_content_default);
            }
        } else {
            title = String.format(AppResources.getString(R.string.share_title_default),
                    data.getSummary());
            if (TextUtils.isEmpty(content)) {
                content = AppResources.getString(R.string.share_content_default);
            }
        }
        data.setTitle(content);
        data.setSummary(title);
        data.setDescription(appendTrackingParams(link));
        ArrayList<String> imageUrls = data.getImageUrls();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ArrayList<String> urls = new ArrayList<>();
            for (String url : imageUrls) {
                if(!TextUtils.isEmpty(url)){
                    urls.add(UrlUtils.extractUrl(url));
                }
            }
            data.setImageUrls(urls);
            if (!urls.isEmpty()) {
                data.setLink(urls.get(0));
            }
        } else {
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            imageUrls.add("https://img.news.example/a/2014/0611/defaultNewIcon.png");
            data.setImageUrls(imageUrls);
            data.setLink("https://img.news.example/a/2014/0611/defaultNewIcon.png");
        }

    }


    private void fillSinaShareData(ShareData data) {

        // Sina keeps its text in the title field, which by default becomes the summary. The
        // summary field is left as it was, and the description gets tracking parameters last.
        ShareConfig.ShareConfigListener callback = data.getShareCallback();
        String content = data.getTitle();
        String title = data.getSummary();
        if (ShareConfig.ShareConfigListener.vote.equals(callback)) {
            // For vote, the summary and title are joined with a space; splash wraps the summary in
            // splash_share_text.
            title = data.getSummary() + " " + content;
        } else if (ShareConfig.ShareConfigListener.splash.equals(callback)) {
            title = String.format(AppResources.getString(R.string.splash_share_text), title);
        } else if (ShareConfig.ShareConfigListener.comment.equals(callback)) {
            // Receives description, summary and title field in that order, so the description
            // length takes the first budget term of truncateComment.
            content = truncateComment(data.getDescription(), data.getSummary(), data.getTitle());
            title = String.format(AppResources.getString(R.string.share_comment_text_tx),
                    content, data.getSummary());
        }
        data.setTitle(title);

        ArrayList<String> imageUrls = data.getImageUrls();
        ArrayList<String> urls = new ArrayList<>();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            for (String url : imageUrls) {
                if(!TextUtils.isEmpty(url)){
                    urls.add(UrlUtils.extractUrl(url));
                }
            }
        }
        // Unlike the other paths, an all-empty list still falls back to the default icon, so link
        // is always set.
        if (urls.isEmpty()) {
            urls.add("https://img.news.example/a/2014/0611/defaultNewIcon.png");
        }
        data.setImageUrls(urls);
        data.setLink(urls.get(0));
        data.setDescription(appendTrackingParams(data.getDescription()));

    }

    /**
     * 在链接后追加混淆后的设备标识(aman)、用户标识(gud)以及分享时间
     */
    public String appendTrackingParams(String url) {
        // An empty URL yields the empty string with no parameters.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The device id and uid each go through padAndReverse and are appended as aman and gud,
        // joined with ? or & depending on whether the URL already has a query.
        String m = DeviceInfo.getDeviceId(NewsApp.getApplication());
        if (!TextUtils.isEmpty(m)) {
            m = padAndReverse(m);
            if (url.contains("?")) {
                url = url + "&aman=" + m;
            } else {
                url = url + "?aman=" + m;
            }
        }
        String uid = UserAccountManager.getInstance().getPref("uid");
        if (!TextUtils.isEmpty(uid)) {
            uid = padAndReverse(uid);
            if (url.contains("?")) {
                url = url + "&gud=" + uid;
            } else {
                url = url + "?gud=" + uid;
            }
        }

        // Stores the share time in seconds in the shared AppConfig.startTimeSeconds field and
        // appends it as shareTime through UrlParams.append.
        long milliseconds = System.currentTimeMillis();
        AppConfig.startTimeSeconds = milliseconds / 1000;
        String shareTime = String.valueOf(milliseconds / 1000);
        //设置分享时间
        url = UrlParams.append(url, "shareTime", shareTime);
        return url;

    }

    /**
     * Maps platform ids to SharePlatform implementations. sina, tenqz, tenqq and any unrecognized
     * id give null, which makes ShareManager.share do nothing.
     */
    public  SharePlatform createPlatform( String sharePlatformId, Activity context) {

        SharePlatform platform = null;
        // 新浪和QQ平台不创建分享实例
        if ("sina".equals(sharePlatformId)) {
            platform = null;
        } else if ("tenqz".equals(sharePlatformId) || "tenqq".equals(sharePlatformId)) {
            platform = null;
        } else if ("wxcircle".equals(sharePlatformId)) {
            platform = new ExpressAdWrapper(context);
        } else if ("wxchat".equals(sharePlatformId)) {
            platform = new WeChatPlatform(context);
        } else if ("wxprogram".equals(sharePlatformId)) {
            platform = new WeChatMiniProgramPlatform(context);
        }else if ("wework".equals(sharePlatformId)) {
            platform = new WeWorkPlatform(context);
        }
        return platform;
    }

    void prepareShareData(String sharePlatformId, ShareData data) {

        if (data != null) {
            // subtitle keeps the original summary before the fill methods overwrite it; a null
            // data is ignored.
            data.setSubtitle(data.getSummary());
            if ("sina".equals(sharePlatformId)) {
                fillSinaShareData(data);

            } else if ("tenqz".equals(sharePlatformId)
                    || "tenqq".equals(sharePlatformId)) {
                fillQqShareData(data);

            } else {
                fillDefaultShareData(sharePlatformId, data);

            }

        }

    }



}
