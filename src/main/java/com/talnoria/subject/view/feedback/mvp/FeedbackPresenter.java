package com.talnoria.subject.view.feedback.mvp;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.FeedBackImgUrlBean;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import mvp.MvpView;
import net.ApiClient;
import request.FeedbackCommitRequest;
import request.FeedbackImageDeleteRequest;
import request.FeedbackImageUploadRequest;
import request.FeedbackImageUrlRequest;

/**
 * The feedback form's server side: upload slots for images, image upload and delete, and the
 * feedback itself.
 */
public class FeedbackPresenter extends AbstractPresenter<FeedbackPresenter.FeedbackView> {
    private boolean released;

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return FeedbackView.class;
    }

    public void fetchImageUrls() {
        new FeedbackImageUrlRequest().setCallback(new ApiClient.RequestCallback<FeedBackImgUrlBean>() {
            @Override
            public void onSuccess(CommonResponse<FeedBackImgUrlBean> response) {
                if (!released) {
                    getView().onImageUrlsLoaded(response != null && response.getCode() == 100 && response.getData() != null
                            ? response.getData().list : null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!released) {
                    getView().onImageUrlsLoaded(null);
                }
            }
        }).execute();
    }

    public void uploadImages(String[] paths, FeedBackImgUrlBean.Bean[] beans) {
        for (int i = 0; i < paths.length; i++) {
            uploadImage(paths[i], beans[i]);
        }
    }

    /** Puts the file to the slot's upload URL; the view gets the slot's URL to read it from. */
    public void uploadImage(final String path, final FeedBackImgUrlBean.Bean bean) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            getView().onImageUploaded(path, bean.originalUrl, false);
            return;
        }
        new FeedbackImageUploadRequest(bean.uploadUrl, data).setCallback(new ApiClient.RequestCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(CommonResponse<Map<String, Object>> response) {
                if (!released) {
                    getView().onImageUploaded(path, bean.originalUrl, response != null && response.getCode() == 100);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!released) {
                    getView().onImageUploaded(path, bean.originalUrl, false);
                }
            }
        }).execute();
    }

    public void deleteImage(String url) {
        new FeedbackImageDeleteRequest(url).execute();
    }

    /** The view gets the id the server gave the feedback, or null when it was not taken. */
    public void commitFeedback(String content, String contact, String images) {
        new FeedbackCommitRequest(content, contact, images).setCallback(new ApiClient.RequestCallback<String>() {
            @Override
            public void onSuccess(CommonResponse<String> response) {
                if (!released) {
                    getView().onFeedbackCommitted(response != null && response.getCode() == 100 ? response.getData() : null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (!released) {
                    getView().onFeedbackCommitted(null);
                }
            }
        }).execute();
    }

    /** Results arriving after this are dropped. */
    public void release() {
        released = true;
    }

    public interface FeedbackView extends MvpView {
        void onImageUrlsLoaded(java.util.List<FeedBackImgUrlBean.Bean> beans);

        void onImageUploaded(String filePath, String webUrl, boolean uploadSuccess);

        void onFeedbackCommitted(String bookId);
    }
}
