/*
 * Holds one process-wide ShareManager together with the SharePlatform chosen for the current
 * share. selectPlatform must run before getShareData or share, and the chosen platform stays until
 * the next selection or release.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 控制分享平台选择的中间类
 */
public class ShareManager {

    /**
     * Created on the first getInstance call.
     */
    private static   ShareManager instance;
    private SharePlatform platform;

    private ShareManager() {
    }


    public   static  ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data ) {

    }

    /**
     *  设置分享平台
     */
    public void selectPlatform(String platformId, Activity context) {

        // An empty id keeps the previously selected platform.
        if (TextUtils.isEmpty(platformId)) {
            return;
        }
        ShareContentBuilder builder = new ShareContentBuilder();
        platform = builder.createPlatform(platformId, context);
    }

    public ShareData getShareData() {
        if (platform != null) {
            return platform.getShareInfo();
        }
        return null;
    }



    public void share(ShareData shareInfo, ShareCallback callback) {

        // With no platform selected, the callback is not called at all.
        if (platform == null) {
            return;
        }

        String url =  shareInfo.getDescription();

        // An empty description reports success without involving the platform.
        if (TextUtils.isEmpty(url)) {
            callback.onSuccess();
            return;
        }

        platform.setShareInfo(shareInfo);
        platform.setCallback(callback);
        platform.share(callback);
    }
    
   /**
    * Drops the singleton so the next getInstance builds a fresh manager, and recycles the current
    * share's thumbnail. Does nothing if the singleton is already gone.
    */
   public void release() {
        if (instance != null) {
            instance = null;
            if (platform != null) {
                ShareData shareInfo = platform.getShareInfo();
                if (shareInfo != null && shareInfo.getThumbnail() != null) {
                    shareInfo.getThumbnail().recycle();
                }
                platform = null;
            }

        }
       
       
   }

   public void sendResult(ThirdPartyLoginRequest result) {
       // sina and QQ have no platform here (see ShareContentBuilder.createPlatform).
       if (platform != null) {
           platform.handleResult(result);
       }
   }
}
