package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;


import java.util.HashMap;

import net.ApiClient;

/**
 * Sends a feedback: its text, the contact and the uploaded image URLs (comma-separated). The answer is the feedback id.
 */
public class FeedbackCommitRequest extends ApiClient<String> {

    public FeedbackCommitRequest(String content, String contact, String images) {
        super();
        setUrl(baseUrl + "/api/freeClient/feedback/commit");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("content", content);
        paramsMap.put("contact", contact);
        paramsMap.put("images", images);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<String> getResponse() {
        return fetchResponse();
    }
}
