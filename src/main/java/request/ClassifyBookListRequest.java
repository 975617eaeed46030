package request;

import java.util.HashMap;
import java.util.List;

import api.ApiClient;

import com.talnoria.netprotocol.ClassifyCommonBean;

/**
 * One page of a category's books; sortType 0 is the category's own order, 1 popular, 2 by score,
 * 3 finished books.
 */
public class ClassifyBookListRequest extends ApiClient<List<ClassifyCommonBean>> {

    public ClassifyBookListRequest(int classId, int sortType, int page, int pageSize) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/category/bookList");
        HashMap<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("sortType", sortType);
        params.put("page", page);
        params.put("pageSize", pageSize);
        setParams(params);
    }
}
