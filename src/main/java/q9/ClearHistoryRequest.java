package q9;

import java.util.HashMap;

import r6.ApiClient;

/**
 * Clears the user's reading and listening history.
 */
public class ClearHistoryRequest extends ApiClient<String> {

    public ClearHistoryRequest() {
        setUrl(ApiClient.baseUrl + "/api/freeClient/read/clearHistory");
        HashMap<String, Object> params = new HashMap<>();
        setParams(params);
    }
}
