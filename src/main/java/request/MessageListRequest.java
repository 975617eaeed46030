package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.MessageNoticeBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * One page of message notices, counting from 1.
 */
public class MessageListRequest extends ApiClient<MessageNoticeBean> {

    public MessageListRequest(int page) {
        super();
        setUrl(baseUrl + "/api/freeClient/message/list");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<MessageNoticeBean> getResponse() {
        return fetchResponse();
    }
}
