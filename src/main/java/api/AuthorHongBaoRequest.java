/*
 * Claims an author red packet for one book and overrides only dispatch, which calls execute.
 */
package api;

import com.talnoria.netprotocol.AuthorRedPacketResultBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 作者红包领取接口
 * */

public class AuthorHongBaoRequest extends ApiClient<AuthorRedPacketResultBean> {
    
    public AuthorHongBaoRequest(String bookId, int popFlg) {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/authorHongBao");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        // popFlg goes to the server as given, and no value is checked here.
        paramsMap.put("popFlg",popFlg);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
