package com.talnoria.shucheng.ui.cardCoupon.mvp;

import android.text.TextUtils;

import com.talnoria.baselib.mvp.AbstractPresenter;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.CardCouponBean;
import com.talnoria.netprotocol.CouponBean;

import java.util.List;

import coupon.CouponReceiveRequest;
import mvp.MvpView;
import net.ApiClient;
import request.CardCouponListRequest;
import toast.ToastUtil;

/**
 * Loads the user's card coupons and uses one.
 */
public class CardCouponPresenter extends AbstractPresenter<CardCouponPresenter.CouponListener> {
    private boolean loading;

    public CardCouponPresenter(CouponListener listener) {
        super(listener);
    }

    @Override
    protected Class<? extends MvpView> getViewClass() {
        return CouponListener.class;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadCoupons() {
        loading = true;
        new CardCouponListRequest().setCallback(new ApiClient.RequestCallback<List<CardCouponBean>>() {
            @Override
            public void onSuccess(CommonResponse<List<CardCouponBean>> response) {
                loading = false;
                getView().onCouponsLoaded(response != null && response.getCode() == 100 ? response.getData() : null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                loading = false;
                getView().onCouponsLoaded(null);
            }
        }).execute();
    }

    /** Uses the coupon on the server, tells the result and reloads the list. */
    public void useCoupon(String id, String couponType, String name) {
        new CouponReceiveRequest(Integer.parseInt(id), 1).setCallback(new ApiClient.RequestCallback<CouponBean>() {
            @Override
            public void onSuccess(CommonResponse<CouponBean> response) {
                boolean used = response != null && response.getCode() == 100;
                String msg = response != null ? response.getMsg() : null;
                ToastUtil.show(used ? name + "使用成功" : !TextUtils.isEmpty(msg) ? msg : "使用失败，请稍后再试");
                loadCoupons();
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtil.show("使用失败，请稍后再试");
            }
        }).execute();
    }

    public interface CouponListener extends MvpView {
        void onCouponsLoaded(List<CardCouponBean> couponBeans);
    }
}
