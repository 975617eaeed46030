package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;


import java.util.HashMap;

import net.ApiClient;

/**
 * Deletes an uploaded feedback image that was removed from the form.
 */
public class FeedbackImageDeleteRequest extends ApiClient<Object> {

    public FeedbackImageDeleteRequest(String url) {
        super();
        setUrl(baseUrl + "/api/freeClient/feedback/deleteImg");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("url", url);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<Object> getResponse() {
        return fetchResponse();
    }
}
