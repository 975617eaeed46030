package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.HashMap;

import net.ApiClient;

/**
 * Puts one feedback image (base64) to the upload URL of a slot.
 */
public class FeedbackImageUploadRequest extends ApiClient<Object> {

    public FeedbackImageUploadRequest(String uploadUrl, String image) {
        super();
        setUrl(uploadUrl);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("image", image);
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
