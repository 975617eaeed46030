/*
 * Runnable that openShare posts to mainHandler; it builds the article share dialog from the page's
 * values, using the bridge's context and channel. It sets up the copy-word-code option and adds a
 * report entry for certain URLs, then shows the dialog.
 */
package com.tortemex.news2.advertise;

import android.text.TextUtils;

import com.tortemex.news2.util.StatConstants;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.share.ShareConfig;
import share.ShareContent;
import app.share.ShareDialog;
import app.share.ShareTarget;

import json.JsonHelper;

class OpenShareTask implements Runnable {
    final JsBridge bridge;
    final String thumbnail;
    final String url;
    final String title;
    final String desc;
    final String documentId;
    final String wordCode;

    OpenShareTask(JsBridge bridge, String thumbnail, String url, String title, String desc, String documentId, String wordCode) {
        this.bridge = bridge;
        this.thumbnail = thumbnail;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.documentId = documentId;
        this.wordCode = wordCode;
    }

    @Override
    public void run() {
        ArrayList<String> listAllImgs = null;
        // A single-image list is built only when a thumbnail was given; otherwise the dialog gets
        // null.
        if (!TextUtils.isEmpty(thumbnail)) {
            listAllImgs = new ArrayList<>();
            listAllImgs.add(thumbnail);
        }
        ShareDialog shareDialog;
        try {
            // The final argument is the share URL encoded by JsonHelper.encodeUrl, which declares
            // UnsupportedEncodingException.
            shareDialog = new ShareDialog(bridge.mContext, new ShareContent(bridge.mContext),
                    url, title, desc, listAllImgs,
                    documentId, StatConstants.NoId.article,
                    ShareConfig.ShareConfigListener.web, null,
                    bridge.mChannel, null, null, null, null, false,
                    null, JsonHelper.encodeUrl(url), ShareTarget.web);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            shareDialog = null;
        }
        // An empty word code turns the copy option off; a non-empty code turns it on and hands the
        // code to the dialog.
        if (TextUtils.isEmpty(wordCode)) {
            shareDialog.setCopyWordCodeEnabled(false);
        } else {
            shareDialog.setCopyWordCodeEnabled(true);
            shareDialog.setWordCode(wordCode);
        }
        // The report entry is added only for URLs containing the host string tested here; it calls
        // back into bridge.onAccusationClick.
        if (url.contains("flive.newsportal.example")) {
            shareDialog.setReportListener(new AccusationShareListener(this));
        }
        shareDialog.show(bridge.mContext);
    }
}
