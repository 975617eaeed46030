/*
 * Collects a feedback text, an optional contact and up to maxImageCount pictures, and uploads each
 * picture in the background before the text is sent. Upload slots (FeedBackImgUrlBean.Bean) are
 * fetched from the presenter ahead of time, and each upload consumes the slot at the head of
 * pendingImageBeans. A picked file moves from pendingUploadPaths into uploadingPaths while its
 * upload runs, and into uploadedUrls when it succeeds. If submit is tapped while files are still
 * waiting or uploading, submitState records the tap and onImageUploaded calls submitFeedback again
 * once both lists are empty.
 */
package com.talnoria.subject.view.feedback;

import a7.DateStore;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.netprotocol.FeedBackImgUrlBean;
import com.talnoria.shucheng.util.permission.PermissionUtils;
import com.talnoria.subject.view.feedback.mvp.FeedbackPresenter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.qq.e.union.bd.R;

import e7.ImageCompressor;
import e7.SplitCallback;

import g9.DialogUtils;

import stats.AdStatsReporter;

import h7.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.glide.ImageEngineProvider;
import app.glide.ImageLoader;

//意见反馈
public class FeedBackActivity extends SlidingBackActivity implements FeedbackPresenter.FeedbackView{

    /**
     * Starts at 3, but onImageUrlsLoaded replaces it with the number of slots the server returns;
     * it caps both the picker selection and the thumbnail grid.
     */
    private int maxImageCount = 3;
    private GridLayout imageGrid;
    private EditText contactInput;
    private EditText contentInput;
    private View addImageView;

    /**
     * Pixel sizes computed once by initImageSize and used for every grid cell, the add button
     * included.
     */
    float itemLeftMargin;
    float itemSize;

    /**
     * Counts retries after an empty slot response; onImageUrlsLoaded allows only one.
     */
    private int retryCount = 0;

    /**
     * Media in the order it was picked; thumbnails and the preview index into this list.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    private FeedbackPresenter feedbackPresenter;

    //后续上传图片的服务器路径
    private List<FeedBackImgUrlBean.Bean> pendingImageBeans = new ArrayList<>();

    //后续上传图片
    //key原始地址，value上传后的地址
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * Picked file paths not yet uploaded successfully; a path leaves this list only on success or
     * when its thumbnail is removed.
     */
    private List<String> pendingUploadPaths = new ArrayList<>();
    /**
     * Paths handed to the presenter that still await onImageUploaded; a result for a path no
     * longer here is treated as a removed image.
     */
    private List<String> uploadingPaths = new ArrayList<>();
    /**
     * Upload attempts made per path by uploadImageWithRetry, capped at five.
     */
    private Map<String, Integer>uploadRetryCounts = new HashMap<>();

    //用户操作完再提交，需要状态保存一下用户点击提交的时机,
    private String pendingUploadKey = "";
    /**
     * Set to "commit" when submit was tapped during uploads, and cleared just before the deferred
     * submit runs.
     */
    private String submitState = "";

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are dropped unless Utils.isIntervalElapsed(1000) allows them, which keeps
            // repeated taps from submitting twice.
            if (!Utils.isIntervalElapsed(1000)) {
                return;
            }
            int id = v.getId();
            if (id == com.qq.e.union.bd.R.id.btn_commit) {
                submitFeedback();

            } else if (id == com.talnoria.interestingnovel.lite.R.id.iv_common_back) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talnoria.interestingnovel.lite.R.layout.activity_feedback);

        feedbackPresenter = new FeedbackPresenter(this);

        // The sizes must exist before initView, because addAddImageView reads itemSize and
        // itemLeftMargin for the add button.
        initImageSize();
        initView();
        // Requests upload slots right away, so they are usually ready by the time the user picks
        // images.
        initData();

        initTopBar(findViewById(com.talnoria.interestingnovel.lite.R.id.top_view));
    }

    private void initImageSize() {
        // Three 96dp cells plus 30dp are reserved, and half the remaining width becomes the left
        // margin. On a 1080px screen where dp2px gives 288 and 90, this is 954, so the margin is
        // (1080-954)/2 = 63px.
        float itemMargin = Utils.dp2px(96.0F) * 3 + Utils.dp2px(30.0F);
        itemLeftMargin = (Utils.getScreenWidth(this) - itemMargin) / 2.0F;
        // When the margin would be under 10dp, the cells shrink instead. On a 720px screen with
        // dp2px values 240, 75, 25 and 125 the margin is negative, so itemSize becomes (720-125)/3
        // ≈ 198px with a 25px margin.
        if (itemLeftMargin < Utils.dp2px(10.0F)) {
            itemSize = (Utils.getScreenWidth(this) - Utils.dp2px(50.0F)) / 3.0F;
            itemLeftMargin = Utils.dp2px(10.0F);

        } else {
            itemSize = Utils.dp2px(96.0F);
        }
    }

    private void initView() {
        ((TextView) findViewById(com.talnoria.interestingnovel.lite.R.id.name_label)).setText("留言反馈");
        findViewById(com.talnoria.interestingnovel.lite.R.id.iv_common_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_commit).setOnClickListener(clickListener);
        imageGrid = findViewById(com.meishu.sdk.R.id.layout);
        contactInput = findViewById(com.talnoria.interestingnovel.lite.R.id.edt_contact);
        contentInput = findViewById(com.talnoria.interestingnovel.lite.R.id.edt_content);

        addAddImageView();
    }

    /**
     * Returns true when the picker may open now. When it returns false, a dialog is shown, and the
     * picker opens only from the dialog's agree button.
     */
    private boolean checkStoragePermission() {
        if (PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return true;

        } else if (DateStore.isStorageTipAgreed()) {
            //用户已同意过说明弹窗
            return true;
        }

        String message = "存储空间权限使用说明\n用于趣小说读取/保存/上传/下载图片，便于了解用户反馈的问题/客服回复图片以说明问题的解决";
        DialogUtils.showConfirmDialog(this, message, "同意", "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DateStore.setStorageTipAgreed();
                openGalleryPicker();
            }

        }, null);

        // The refuse button has no listener, so declining opens nothing.
        return false;
    }

    /**
     * Called from the submit button and again from onImageUploaded once deferred uploads finish;
     * the paths that defer leave the loading indicator showing.
     */
    private void submitFeedback() {
        try {
            if (!AppConstants.isNetworkConnected()) {
                ToastUtil.show("请检查网络");
                return;
            }

            if (contentInput.getText() == null || TextUtils.isEmpty(contentInput.getText().toString())) {
                ToastUtil.show("请输入反馈内容");
                contentInput.requestFocus();
                return;
            }

            showLoading();

            // Waiting files mean some uploads have not started, often because slots ran out; they
            // are started now, and the submit resumes from onImageUploaded.
            if (pendingUploadPaths.size() > 0) {
                //调用接口获取上传地址进行上传
                uploadPendingImages();
                ToastUtil.show("正在上传中，请稍后");
                submitState = "commit";
                return;
            }

            if (uploadingPaths.size() > 0) {
                //等待上传完成后再提交
                submitState = "commit";
                ToastUtil.show("正在上传中，请稍后");
                return;
            }

            String contact = "";
            String content;
            content = contentInput.getText().toString();
            Editable contactEditable = contactInput.getText();
            if (contactEditable != null) {
                contact = contactInput.getText().toString();
            }

            // Joins the uploaded URLs with commas and cuts off the trailing one: values a and b
            // give "a,b".
            String images = "";
            if (uploadedUrls.size() > 0) {
                StringBuilder sb = new StringBuilder();

                for (String url : uploadedUrls.values()) {
                    sb.append(url).append(",");
                }
                images = sb.substring(0, sb.length() - 1);
            }

            getPresenter().commitFeedback(content, contact, images);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FeedbackPresenter getPresenter() {
        if (feedbackPresenter == null) {
            feedbackPresenter = new FeedbackPresenter(this);
        }
        return feedbackPresenter;
    }

    private void initData() {
        if (feedbackPresenter != null) {
            feedbackPresenter.fetchImageUrls();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            pendingUploadKey = "";
            pendingUploadPaths.clear();
            pendingImageBeans.clear();
            uploadedUrls.clear();

            if (feedbackPresenter != null) {
                feedbackPresenter.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the add button as the grid's last cell. It reuses one inflated view and first
     * detaches it from any parent, so it can be added again after a rebuild.
     */
    private void addAddImageView() {
        if (addImageView == null) {
            addImageView = LayoutInflater.from(this)
                    .inflate(com.talnoria.interestingnovel.lite.R.layout.layout_feedback_add_img, imageGrid, false);
        } else {
            Utils.removeFromParent(addImageView);
        }

        GridLayout.LayoutParams layoutParams;
        if (addImageView.getLayoutParams() instanceof GridLayout.LayoutParams) {
            layoutParams = (GridLayout.LayoutParams) addImageView.getLayoutParams();

        } else {
            layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = (int) itemSize;
            layoutParams.width = (int) itemSize;

        }

        // The child count before adding equals this cell's index. Only cells that do not start a
        // row of three get the left margin, so with two thumbnails the button lands in the third
        // column with a margin.
        if (imageGrid.getChildCount() % 3 > 0) {
            layoutParams.leftMargin = (int) itemLeftMargin;

        } else {
            layoutParams.leftMargin = 0;
        }

        layoutParams.bottomMargin = Utils.dp2px(10.0F);
        addImageView.setLayoutParams(layoutParams);

        addImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!AppConstants.isNetworkConnected()) {
                    ToastUtil.show("请检查网络");
                    return;
                }

                if (checkStoragePermission()) {
                    openGalleryPicker();
                }

                // Runs after the picker or the dialog is launched, topping up slots so enough
                // exist for the images that come back.
                requestImageUrls();
            }
        });

        imageGrid.addView(addImageView);
    }

    /**
     * Fetches more slots when fewer are held than files waiting, or fewer than free picture
     * places. With three places, one image picked and one slot held, 1 < 2 triggers a fetch. The
     * callers here ignore the boolean result.
     */
    private boolean requestImageUrls() {
        if (pendingImageBeans.size() < pendingUploadPaths.size()
                || pendingImageBeans.size() < (maxImageCount - selectedMedia.size())) {

            getPresenter().fetchImageUrls();
            return true;
        }
        return false;
    }

    private void openGalleryPicker() {
        // Allows only the remaining places, and returns through onActivityResult with request code
        // 150.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())

                .setMaxSelectNum(maxImageCount - selectedMedia.size())
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isSelectZoomAnim(false)

                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
                        ImageCompressor.with(context)
                                .load(source)
                                .setCallback(new SplitCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (callback != null) {//处理成功将数据回调
                                            callback.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        // With null as the compressed path, getFilePath falls back
                                        // to the original file.
                                        if (callback != null) {//压缩失败返回原图
                                            callback.onCallback(source, null);
                                        }
                                    }
                                }).start();
                    }
                })

                .setImageEngine(ImageEngineProvider.getInstance())
                .forResult(150);
    }

    /**
     * Opens the library's full-screen preview over selectedMedia at the tapped index; returning
     * false declines long-press download.
     */
    private void previewImage(int currentIndex) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(ImageEngineProvider.getInstance())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {

                    }

                })
                .startActivityPreview(currentIndex,false, selectedMedia);
    }

    /**
     * Rebuilds the grid from scratch: thumbnails for the first displayCount items, then the add
     * button if room remains.
     */
    private void refreshImageViews() {
        // Capped at maxImageCount because the server's slot count can drop below the number of
        // images already picked.
        int displayCount = Math.min(maxImageCount, selectedMedia.size());

        imageGrid.removeAllViews();

        for (int index = 0; index < displayCount; index++) {
            View itemView = LayoutInflater.from(this).
                    inflate(com.talnoria.interestingnovel.lite.R.layout.layout_feedback_imageview, imageGrid, false);

            GridLayout.LayoutParams layoutParams;
            layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = (int) itemSize;
            layoutParams.width = (int) itemSize;

            // Same column rule as addAddImageView; the first cell of each row keeps a zero left
            // margin.
            if (imageGrid.getChildCount() % 3 > 0) {
                layoutParams.leftMargin = (int) itemLeftMargin;
            }

            layoutParams.bottomMargin = Utils.dp2px(10.0F);
            itemView.setLayoutParams(layoutParams);

            ImageView imageView = itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.img);
            int finalIndex = index;
            LocalMedia media = selectedMedia.get(index);
            String filePath = getFilePath(media);
            // Media without a usable path gets no cell, so the grid can hold fewer thumbnails than
            // selectedMedia.
            if (!TextUtils.isEmpty(filePath)) {
                ImageLoader.getInstance().loadRoundedImage(this, imageView, new File(filePath),
                        Utils.dp2px(2.0F));

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(finalIndex);
                    }
                });

                itemView.findViewById(com.talnoria.interestingnovel.lite.R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedMedia.remove(media);
                        // An uploaded image is deleted on the server. An image not yet uploaded is
                        // dropped from both lists, so a late upload result is deleted by
                        // onImageUploaded instead of being kept.
                        if (uploadedUrls.containsKey(filePath)) {
                            String url = uploadedUrls.remove(filePath);
                            getPresenter().deleteImage(url);

                        } else {
                            pendingUploadPaths.remove(filePath);
                            uploadingPaths.remove(filePath);
                        }

                        // Removing a picture frees a place, which may call for another slot.
                        requestImageUrls();
                        refreshImageViews();
                    }
                });
                imageGrid.addView(itemView);
            }
        }

        // Only thumbnails are counted here, since removeAllViews already cleared the old add
        // button.
        if (imageGrid.getChildCount() < maxImageCount) {
            addAddImageView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 150 matches the request code passed to forResult in openGalleryPicker.
        if (requestCode == 150
                && resultCode == RESULT_OK) {

            ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null && result.size() > 0) {
                //每张原始图片的压缩图
                for (int index = 0; index < result.size(); index++) {
                    String filePath = getFilePath(result.get(index));
                    // A path that is already uploading is not queued again.
                    if (!TextUtils.isEmpty(filePath) && !uploadingPaths.contains(filePath)) {
                        pendingUploadPaths.add(filePath);
                    }
                }

                // Paths are queued before selectedMedia grows, and uploading starts at once;
                // uploadPendingImages fetches more slots itself if they are short.
                uploadPendingImages();
                selectedMedia.addAll(result);
            }

            if (selectedMedia.size() > 0) {
                refreshImageViews();
            }
        }
    }

    /**
     * Uses the compressed path when the media reports compression, otherwise the original path; an
     * exception yields an empty string, which callers skip.
     */
    public String getFilePath(LocalMedia media) {
        String filePath = "";
        try {
            if (media.isCompressed()) {
                filePath = media.getCompressPath();

            } else {
                filePath = media.getPath();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return filePath;
    }

    @Override
    public void onImageUrlsLoaded(List<FeedBackImgUrlBean.Bean> beans) {
        // An empty or missing slot list is retried once through requestImageUrls, which fetches
        // only if slots are still short.
        if (beans == null || beans.size() == 0) {

            if (retryCount < 1) {
                requestImageUrls();
                retryCount++;
            }
            return;
        }

        int size = beans.size();
        // The server's slot count becomes the new limit, and the grid is redrawn so the add button
        // follows it.
        if (size != maxImageCount) {
            maxImageCount = size;
            refreshImageViews();
        }

        pendingImageBeans.addAll(beans);

        // "all" uploads the whole queue and stays set. Any other non-empty value is uploaded as a
        // single path with retries, and the key is then set to null, which TextUtils.isEmpty also
        // treats as empty.
        if (!TextUtils.isEmpty(pendingUploadKey)) {

            if (pendingUploadKey.equals("all")) {
                //初次获取图片地址，上传所有。
                uploadPendingImages();

            } else {
                //列表有一张待上传，上传一张。
                uploadImageWithRetry(pendingUploadKey);
                pendingUploadKey = null;

            }
        }
    }

    /**
     * Starts uploads for every waiting path that is not already uploading. If slots are short, it
     * records "all" and fetches more, so onImageUrlsLoaded comes back here.
     */
    private void uploadPendingImages() {
        if (pendingUploadPaths == null || pendingUploadPaths.size() == 0) return;

        //还在上传的不重复提交
        List<String> uploadList = new ArrayList<>();
        for (String filePath : pendingUploadPaths) {
            if (!uploadingPaths.contains(filePath)) {
                uploadList.add(filePath);
            }
        }

        if (uploadList.size() == 0) return;
        try {
            // All or nothing: with three paths and two slots, no upload starts until at least
            // three slots are held.
            if (pendingImageBeans.size() < uploadList.size()) {
                pendingUploadKey = "all";
                getPresenter().fetchImageUrls();

            } else {
                String[] pathArray = new String[uploadList.size()];
                FeedBackImgUrlBean.Bean[] beanArray = new FeedBackImgUrlBean.Bean[uploadList.size()];

                for (int index = 0; index < uploadList.size(); index++) {
                    if (!uploadingPaths.contains(uploadList.get(index))) {
                        uploadingPaths.add(uploadList.get(index));
                    }

                    pathArray[index] = uploadList.get(index);
                    // Each path is paired with the oldest slot, which is used up even if that
                    // upload later fails.
                    beanArray[index] = pendingImageBeans.remove(0);
                }
                getPresenter().uploadImages(pathArray, beanArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name, hence this.pendingUploadKey in the else
     * branch.
     */
    private void uploadImageWithRetry(String pendingUploadKey) {
        try {
            if (pendingImageBeans.size() > 0) {
                int retryCount = 0;
                if (uploadRetryCounts.containsKey(pendingUploadKey)) {
                    retryCount = uploadRetryCounts.get(pendingUploadKey);
                }

                // Each attempt takes a fresh slot, and the count per path survives across calls.
                // After five attempts the path is reported as uploaded with the next slot's
                // originalUrl, which ends its retries and lets a waiting submit continue.
                if (retryCount < 5) {
                    uploadRetryCounts.put(pendingUploadKey, ++retryCount);
                    if (!uploadingPaths.contains(pendingUploadKey)) {
                        uploadingPaths.add(pendingUploadKey);
                    }
                    getPresenter().uploadImage(pendingUploadKey, pendingImageBeans.remove(0));

                } else {
                    onImageUploaded(pendingUploadKey, pendingImageBeans.remove(0).originalUrl, true);
                }

            } else {
                // No slot left: put the path back with the waiting files so onImageUrlsLoaded
                // uploads it with them once slots arrive.
                uploadingPaths.remove(pendingUploadKey);
                this.pendingUploadKey = "all";
                requestImageUrls();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageUploaded(String filePath, String webUrl, boolean uploadSuccess) {
        //图片上传结果回调
        if (!uploadingPaths.contains(filePath)) {
            //图片已删除，调接口删除已上传的图片
            getPresenter().deleteImage(webUrl);
            //无需后续操作
            return;
        }

        //上传成功才加入列表
        if (uploadSuccess) {
            uploadedUrls.put(filePath, webUrl);
            pendingUploadPaths.remove(filePath);
            uploadingPaths.remove(filePath);

            // Only the upload that finishes last triggers a deferred submit. submitState is
            // cleared first, so later results do not re-run the submit unless submitFeedback
            // defers again.
            if (TextUtils.equals(submitState, "commit")
                    && pendingUploadPaths.size() == 0 && uploadingPaths.size() == 0) {
                //已经上传完了
                submitState = "";
                submitFeedback();
            }

        } else {//上传失败进行重试
            uploadImageWithRetry(filePath);
        }
    }

    @Override
    public void onFeedbackCommitted(String bookId) {
        try {
            if (!TextUtils.isEmpty(bookId)) {
                Intent intent = new Intent(this, FeedBackCompleteActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);

                AdStatsReporter.onEvent(this, "click_feedback_commit", "page_feedback", "button");
                finish();

            } else {
                hideLoading();
                ToastUtil.show("提交失败，请稍后重试");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
