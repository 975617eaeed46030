package pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.shucheng.modularize.bean.member.MemberPriceBean;
import com.talnoria.shucheng.ui.member.MemberPayResultActivity;
import com.talnoria.shucheng.ui.member.PaySignActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.PayApi;
import executor.BackgroundExecutor;
import paysdk.PayClient;
import request.RequestBuilder;
import toast.ToastUtil;

/**
 * Starts a VIP purchase: creates the order on the server, hands it to the pay SDK of the chosen
 * channel, and opens the result page (which confirms the order with the server) once the SDK
 * reports it paid.
 */
public class EcpmFormatter {

    /**
     * Buys a VIP unit. The preselected channel of channels is used, else the unit's payChannel,
     * else WeChat Pay; an automatically renewing unit (cycle) opens the sign-and-pay page, whose
     * button signs it with Alipay.
     */
    public static void startVipBuy(Context context, String scheme, String productId, String from, boolean cycle,
                                   String payChannel, String price, List<MemberPriceBean.CycleBuyBean> channels,
                                   String sensorsScheme) {
        String channel = payChannel;
        if (channels != null) {
            for (MemberPriceBean.CycleBuyBean bean : channels) {
                if (bean.isselect == 1) {
                    channel = bean.channel;
                }
            }
        }
        if (cycle) {
            context.startActivity(new Intent(context, PaySignActivity.class)
                    .putExtra("price", price).putExtra("id", productId).putExtra("from", from));
            return;
        }
        if (!"alipay".equals(channel)) {
            channel = "wxpay";
        }
        createOrder(context, productId, price, from, channel);
    }

    /** Signs an automatic renewal with Alipay and pays its first period. */
    public static void startSignPay(Context context, String productId, String price, String from) {
        createOrder(context, productId, price, from, "alipay_sign");
    }

    private static void createOrder(Context context, String productId, String price, String from, String channel) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker.getTopActivity();
        if (activity == null) {
            return;
        }
        BackgroundExecutor.execute(() -> {
            Map<String, Object> params = new HashMap<>();
            params.put("productId", productId);
            params.put("price", price);
            params.put("payChannel", channel);
            params.put("from", from);
            CommonResponse<Map<String, Object>> response = new RequestBuilder<Map<String, Object>>()
                    .setParams(params).setUrl(PayApi.CREATE_ORDER).execute();
            activity.runOnUiThread(() -> {
                if (response == null || response.getCode() != 100 || response.getData() == null) {
                    ToastUtil.show("下单失败，请稍后再试");
                    return;
                }
                String orderNum = String.valueOf(response.getData().get("orderNum"));
                PayClient.Callback callback = (paid, message) -> {
                    if (!paid) {
                        ToastUtil.show(message);
                        return;
                    }
                    Intent intent = new Intent(activity, MemberPayResultActivity.class);
                    intent.putExtra("payChannel", channel.startsWith("alipay") ? "alipay" : "wxpay");
                    intent.putExtra("price", price);
                    intent.putExtra("from", from);
                    intent.putExtra("orderNum", orderNum);
                    activity.startActivity(intent);
                };
                if (channel.equals("alipay_sign")) {
                    PayClient.signAndPay(activity, productId, price, callback);
                } else {
                    PayClient.pay(activity, channel, orderNum, price, callback);
                }
            });
        });
    }
}
