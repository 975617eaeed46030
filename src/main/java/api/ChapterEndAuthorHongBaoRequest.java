/*
 * Claims the chapter-end author red packet for a book, sending the video code and the ad site with
 * it. dispatch calls execute.
 */
package api;

import com.talnoria.netprotocol.TimeLimitRedPacketResultBean;

import net.ApiClient;

import java.util.HashMap;

/**
 * 领取激励视频完成后的红包
 */
public class ChapterEndAuthorHongBaoRequest extends ApiClient<TimeLimitRedPacketResultBean> {
    
    public ChapterEndAuthorHongBaoRequest(String bookId, String viewAdCode, int adSite) {
        super();
        setUrl(baseUrl + "/api/freeClient/coin/chapterEndAuthorHongBao");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        // The viewAdCode argument is sent under the key "videoOnceCode", the same key
        // ChapterEndFlashHongBaoRequest uses.
        paramsMap.put("videoOnceCode", viewAdCode);
        paramsMap.put("adSite", adSite);

        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
