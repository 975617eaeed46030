package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.FeedBackImgUrlBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * Upload slots for feedback images.
 */
public class FeedbackImageUrlRequest extends ApiClient<FeedBackImgUrlBean> {

    public FeedbackImageUrlRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/feedback/imgUrls");
        HashMap<String, Object> paramsMap = new HashMap<>();
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<FeedBackImgUrlBean> getResponse() {
        return fetchResponse();
    }
}
