package api;

/**
 * The pay endpoints: creating a VIP order and the result of an order paid with WeChat Pay or
 * Alipay.
 */
public class PayApi {
    public static final String CREATE_ORDER = ApiClient.baseUrl + "/api/freeClient/pay/createOrder";
    public static final String PAY_RESULT_WXPAY = ApiClient.baseUrl + "/api/freeClient/pay/wxpayResult";
    public static final String PAY_RESULT_ALIPAY = ApiClient.baseUrl + "/api/freeClient/pay/alipayResult";
}
