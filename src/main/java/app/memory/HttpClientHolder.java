/*
 * Static access point that forwards each POST to one shared HttpClient, held in a package-visible
 * field.
 */
package app.memory;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

public class HttpClientHolder {
    static HttpClient client = new HttpClientImpl();

    public static HttpResponse execute(HttpPost post) throws IOException {
        return client.execute(post);
    }
}
