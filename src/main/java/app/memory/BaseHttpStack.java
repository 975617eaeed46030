/*
 * Abstract transport: subclasses send a request with extra headers and return a NetworkResponse,
 * or throw IOException.
 */
package app.memory;

import java.io.IOException;
import java.util.Map;

import com.jaltavia.loader.BaseRequest;

public abstract class BaseHttpStack {

    public abstract NetworkResponse performRequest(BaseRequest<?> request, Map<String, String> headers) throws IOException;

}
