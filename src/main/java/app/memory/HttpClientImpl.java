package app.memory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * Sends blocking posts (file uploads) through OkHttp: the post's entity is written out as the body
 * and the answer comes back as an HttpResponse with the whole body.
 */
public class HttpClientImpl implements HttpClient {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public HttpResponse execute(HttpPost post) throws IOException {
        Request.Builder request = new Request.Builder().url(post.getURI().toString());
        for (Header header : post.getAllHeaders()) {
            request.addHeader(header.getName(), header.getValue());
        }
        HttpEntity entity = post.getEntity();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        MediaType type = null;
        if (entity != null) {
            entity.writeTo(body);
            type = entity.getContentType() == null ? null : MediaType.parse(entity.getContentType().getValue());
        }
        request.post(RequestBody.create(type, body.toByteArray()));
        try (Response response = client.newCall(request.build()).execute()) {
            BasicHttpResponse result = new BasicHttpResponse(HttpVersion.HTTP_1_1, response.code(), response.message());
            result.setEntity(new ByteArrayEntity(response.body() == null ? new byte[0] : response.body().bytes()));
            return result;
        }
    }
}
