package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * The signed-in user's info.
 */
public class UserInfoRequest extends ApiClient<UserInfoBean> {

    public UserInfoRequest() {
        super();
        setUrl(baseUrl + "/api/freeClient/user/userInfo");
        setParams(new HashMap<>());
    }

    @Override
    public CommonResponse<UserInfoBean> getResponse() {
        return fetchResponse();
    }
}
