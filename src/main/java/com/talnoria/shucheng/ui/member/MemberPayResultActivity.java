/*
 * Confirms a membership purchase and shows the result screen. onCreate reads the pay channel,
 * price, source and order number from the intent, then starts a server check of the order.
 * initView then binds the price, images and buttons. The check runs on the shared background
 * executor through RxJava. A response code of 100 posts a success stat on EventBus and resets
 * ShowFlag. Any other code fails after a one-second pause, which makes retry resubscribe; after
 * the third failure a failure stat is reported and the error is only logged. The VIP button posts
 * AdCallback, opens the VIP route and closes the screen.
 */
package com.talnoria.shucheng.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;

import ads.loader.ShowFlag;

import api.PayApi;

import executor.BackgroundExecutor;

import event.AdCallback;
import event.AdStatReporter;

import stats.AdStatsReporter;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import request.RequestBuilder;

import app.glide.ImageLoader;

/**
 * 购买vip - 结果页
 */
public class MemberPayResultActivity extends SlidingBackActivity {

    /**
     * Defaults are overwritten in initData by getStringExtra, which gives null for any missing
     * extra.
     */
    private String payChannel = "wxpay";//wx  alipay
    private String price = "";
    private String orderNum = "0";
    private String payFrom = "personcenter";
    /**
     * reqCode is used as the request URL, and the channel-specific endpoint is picked by initData.
     */
    private void requestPayResult(String reqCode){
        Single.create(emitter -> {
            try {
                HashMap<String, Object> reqParam = new HashMap<>();
                reqParam.put("orderNum", orderNum);
                CommonResponse response = new RequestBuilder<>().setParams(reqParam).setUrl(reqCode).execute();
                // A null response counts as code 0, which is never 100, so it follows the failure
                // and retry path.
                int errorCode = response != null ? response.getCode() : 0;
                if (errorCode == 100) {
                   EventBus.getDefault().post(new AdStatReporter(AdStatReporter.TYPE_SUCCESS, payFrom, payChannel, price).setOrderNum(orderNum));
                    ShowFlag.reset();
                    emitter.onSuccess(errorCode);
                } else {
                    // retry resubscribes immediately, so this pause spaces the attempts about one
                    // second apart.
                    Thread.sleep(1000);
                   emitter.onError(new Throwable("PayResultRequest_errorCode=" + (null != response ? (response.getCode() + "_" + response.getMsg()) : "0")));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor()))
                .retry((count, throwable) -> {
                    if (count == 3){
                        try {
                            Map<String, Object> parames = new HashMap<>();
                            parames.put("page_module", "vip_buy");
                            parames.put("pay_vip_money", price);
                            parames.put("pay_from", payFrom);
                            // The message carries the server code and msg, or
                            // "PayResultRequest_errorCode=0" when no response came back.
                            parames.put("pay_fail_des", throwable.getMessage());
                            parames.put("pay_channel", payChannel);
                            AdStatsReporter.onEvent(MemberPayResultActivity.this, "event_vip_buy_auth", parames);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                    return true;
                }).subscribe(result -> { }, Throwable::printStackTrace);
    }

    private void initData() {
        payChannel = getIntent().getStringExtra("payChannel");
        price = getIntent().getStringExtra("price");
        payFrom = getIntent().getStringExtra("from");
        orderNum = getIntent().getStringExtra("orderNum");

        // Any channel other than "alipay", including a missing extra, queries the WeChat result
        // endpoint.
        String reqCode = PayApi.PAY_RESULT_WXPAY;//微信
        if ("alipay".equals(payChannel)) {
            reqCode = PayApi.PAY_RESULT_ALIPAY;//支付宝
        }
        requestPayResult(reqCode);
    }

    private void initView() {

        TextView txtPrice = findViewById(R.id.tv_money);
        // The price is shown exactly as passed in the intent, without formatting.
        txtPrice.setText(price);

        findViewById(R.id.btn).setOnClickListener(this::onVipButtonClick);
        findViewById(R.id.img_left).setOnClickListener(this::onBackClick);

        ImageLoader.getInstance().loadImage(this, (ImageView) findViewById(R.id.pay_result_bg), R.drawable.bg_pay_result);
        ImageLoader.getInstance().loadBackground(this, findViewById(com.meishu.sdk.R.id.layout), R.drawable.bg_pay_result1);
        ImageLoader.getInstance().loadImage(this, (ImageView) findViewById(com.meishu.sdk.R.id.line), R.drawable.bg_pay_result_line);
        ImageLoader.getInstance().loadImage(this, (ImageView) findViewById(R.id.img_result), R.drawable.icon_pay_result);
    }

    /**
     * 点击按钮进入会员中心
     */
    private void onVipButtonClick(View v) {
        // AdCallback is posted before navigating, and finish closes this screen so back does not
        // return to the result page.
        EventBus.getDefault().post(new AdCallback());
        Router.open(this, "fread://interestingnovel/vip");
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay_result);
        // initData must run first because initView displays the price it reads.
        initData();
        initView();
    }

}
