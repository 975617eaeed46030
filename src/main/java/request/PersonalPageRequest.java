package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.PageNewBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * The personal center's cards.
 */
public class PersonalPageRequest extends ApiClient<PageNewBean> {

    public PersonalPageRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/personal/page");
        HashMap<String, Object> paramsMap = new HashMap<>();
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<PageNewBean> getResponse() {
        return fetchResponse();
    }
}
