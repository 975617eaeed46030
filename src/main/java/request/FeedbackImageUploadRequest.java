package request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnoria.baselib.net.netprotocol.CommonResponse;

import java.util.Map;

import net.ApiClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts one feedback image (the file's bytes as the body) to the upload URL of a slot.
 */
public class FeedbackImageUploadRequest extends ApiClient<Map<String, Object>> {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final byte[] image;

    public FeedbackImageUploadRequest(String uploadUrl, byte[] image) {
        super();
        setUrl(uploadUrl);
        this.image = image;
    }

    @Override
    public CommonResponse<Map<String, Object>> getResponse() {
        Request request = new Request.Builder().url(getUrl())
                .post(RequestBody.create(MediaType.parse("image/jpeg"), image)).build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(),
                    new TypeToken<CommonResponse<Map<String, Object>>>() { }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
