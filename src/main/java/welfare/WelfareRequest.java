package welfare;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.WelfareRedPacketResultBean;

import java.util.HashMap;

import network.ApiClient;

/**
 * Opens one of today's welfare red packets.
 */
public class WelfareRequest extends ApiClient<WelfareRedPacketResultBean> {

    public WelfareRequest() {
        setUrl(network.ApiClient.BASE_URL + "/api/freeClient/welfare/redPacket");
        setParams(new HashMap<>());
    }

    @Override
    public CommonResponse<WelfareRedPacketResultBean> getResponse() {
        return parseResponse();
    }
}
