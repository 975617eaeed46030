package request;

import java.util.HashMap;
import java.util.List;

import api.ApiClient;

import com.talnoria.netprotocol.ClassifyLabelBean;

/**
 * A numbered request of the book API: task 98 is the category page's label tree.
 */
public class RequestTask extends ApiClient<List<ClassifyLabelBean>> {

    public RequestTask(int taskId) {
        setUrl(ApiClient.baseUrl + "/api/freeClient/task");
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        setParams(params);
    }
}
