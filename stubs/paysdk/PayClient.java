package paysdk;

import android.app.Activity;

/**
 * Stand-in for the payment SDKs (WeChat Pay, Alipay and Alipay sign-and-pay) that the app hands its
 * orders to. No payment can be made here: every payment and every sign-and-pay answers unpaid, as
 * when the user leaves the pay sheet without paying.
 */
public final class PayClient {

    /** The SDK's answer to one payment. */
    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private PayClient() {
    }

    /** Pays an order through a channel ("wxpay" or "alipay"): answers unpaid. */
    public static void pay(Activity activity, String channel, String orderNum, String price, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(false, "支付未完成"));
    }

    /** Signs an automatic renewal with Alipay and pays its first period: answers unpaid. */
    public static void signAndPay(Activity activity, String productId, String price, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(false, "签约未完成"));
    }
}
