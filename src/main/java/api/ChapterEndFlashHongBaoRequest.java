/*
 * Claims the chapter-end flash red packet. Its parameters and result type match
 * ChapterEndAuthorHongBaoRequest, and only the URL differs.
 */
package api;

import com.talnoria.netprotocol.TimeLimitRedPacketResultBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 章节末限时红包领取
 */
public class ChapterEndFlashHongBaoRequest extends ApiClient<TimeLimitRedPacketResultBean> {
    
    public ChapterEndFlashHongBaoRequest(String bookId, String videoOnceCode, int adSite) {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/chapterEndFlashHongBao");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("videoOnceCode", videoOnceCode);
        // adSite is sent as an int here, while DoubleAuthorHongBaoRequest sends it as a String.
        paramsMap.put("adSite", adSite);

        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
