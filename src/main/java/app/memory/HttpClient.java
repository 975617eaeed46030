/*
 * Sends an Apache HttpPost and returns its response.
 */
package app.memory;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

public interface HttpClient {
    HttpResponse execute(HttpPost post) throws IOException;
}
