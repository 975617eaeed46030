package request;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.UpgradeInfoBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * Asks for a version newer than versionCode; the data is null when there is none.
 */
public class UpgradeRequest extends ApiClient<UpgradeInfoBean> {

    public UpgradeRequest(int versionCode) {
        super();
        setUrl(baseUrl + "/api/freeClient/app/upgrade");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("versionCode", versionCode);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

    @Override
    public CommonResponse<UpgradeInfoBean> getResponse() {
        return fetchResponse();
    }
}
