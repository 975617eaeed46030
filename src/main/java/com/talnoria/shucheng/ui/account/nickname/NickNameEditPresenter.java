package com.talnoria.shucheng.ui.account.nickname;

import com.talnoria.baselib.mvp.AbstractPresenter;

import mvp.MvpView;

public class NickNameEditPresenter extends AbstractPresenter<NickNameEditPresenter.NickNameView> {

    public NickNameEditPresenter(NickNameView nickNameView) {
        super(nickNameView);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return NickNameView.class;
    }

    /**
     * Calls back to the view straight away with success and a fixed message. No other work happens
     * here.
     */
    public void submitNickName(String nickName) {
        getView().onNickNameResult(true, "1111");
    }

    /**
     * The contract the activity implements. getViewClass returns it.
     */
    public interface NickNameView extends MvpView {

        void onNickNameResult(boolean isSuc, String msg);
    }
}
