package request;

import com.talnoria.netprotocol.AudioPermissionBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * The audio addresses of an audiobook's chapters (indexes joined by commas), for playing or
 * downloading them.
 */
public class ChapterUrlRequest extends ApiClient<AudioPermissionBean> {

    public ChapterUrlRequest(String bookId, String chapterIds, String from, String type) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/listen/chapterUrl");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterIds", chapterIds);
        params.put("from", from);
        params.put("type", type);
        setParams(params);
    }
}
