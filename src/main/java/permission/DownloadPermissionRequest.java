package permission;

import com.talnoria.netprotocol.AudioPermissionBean;

import java.util.HashMap;

import net.ApiClient;

/**
 * Asks whether the chapters (indexes joined by commas) of an audiobook may be downloaded.
 */
public class DownloadPermissionRequest extends ApiClient<AudioPermissionBean> {

    public DownloadPermissionRequest(String bookId, String chapterIds) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/listen/download");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterIds", chapterIds);
        setParams(params);
    }
}
