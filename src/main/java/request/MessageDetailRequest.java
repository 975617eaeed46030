package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.MessageNoticeDetailBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * One message notice in full; reading it marks it read.
 */
public class MessageDetailRequest extends ApiClient<MessageNoticeDetailBean> {

    public MessageDetailRequest(String replayId) {
        super();
        setUrl(baseUrl + "/api/freeClient/message/detail");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("replayId", replayId);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<MessageNoticeDetailBean> getResponse() {
        return fetchResponse();
    }
}
