package com.talnoria.shucheng.ui.account.nickname;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;

import mvp.MvpView;
import net.ApiClient;
import request.NickNameRequest;
import user.UserManager;

public class NickNameEditPresenter extends AbstractPresenter<NickNameEditPresenter.NickNameView> {

    public NickNameEditPresenter(NickNameView nickNameView) {
        super(nickNameView);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return NickNameView.class;
    }

    /**
     * Sends the nickname to the server; the view gets whether it was taken and the server's
     * message. On success the user info is reloaded so other pages show the new name.
     */
    public void submitNickName(String nickName) {
        new NickNameRequest(nickName).setCallback(new ApiClient.RequestCallback<Object>() {
            @Override
            public void onSuccess(CommonResponse<Object> response) {
                boolean taken = response != null && response.getCode() == 100;
                if (taken) {
                    UserManager.getInstance().refreshUserInfo(true, true);
                }
                getView().onNickNameResult(taken, response != null ? response.getMsg() : null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getView().onNickNameResult(false, null);
            }
        }).execute();
    }

    /**
     * The contract the activity implements. getViewClass returns it.
     */
    public interface NickNameView extends MvpView {

        void onNickNameResult(boolean isSuc, String msg);
    }
}
