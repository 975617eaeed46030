/*
 * Uploads one reading-history record: the book, the chapter number, the read type and the time
 * read.
 */
package api;

import net.ApiClient;

import java.util.HashMap;

/**
 * 阅读历史记录上传落盘接口
 */
public class AddHistoryRequest extends ApiClient<String> {
    
    public AddHistoryRequest(String bookId, String readType, int chapterNum, long readTime) {
        super();
        setUrl(baseUrl + "/api/freeClient/read/addHistory");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bookId", bookId);
        paramsMap.put("chapterNum", chapterNum);
        // elementNum and elementOffset are always sent as the string "0", so no position within
        // the chapter is reported.
        paramsMap.put("elementNum", "0");
        paramsMap.put("readType", readType);
        paramsMap.put("elementOffset", "0");
        paramsMap.put("readTime", readTime);
        setParams(paramsMap);
    }

    @Override
    public void dispatch() {
        execute();
    }

}
