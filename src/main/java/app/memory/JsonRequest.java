/*
 * Request type that decodes the network bytes to text using the response charset and hands the
 * text to the load context's parser. The constructor sets a retry policy with a longer timeout on
 * slow networks. Parsing failures are logged and give an empty result instead of an exception.
 * Delivery passes the context to its target when that target is a LoadCallback.
 */
package app.memory;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import com.tortemex.share.util.LoginUtils;
import com.jaltavia.loader.BaseRequest;
import com.jaltavia.loader.LoadContext;

import common.Logger;

/**
 * 将网络返回的数据交给解析器解析的请求
 */
public class JsonRequest<Result> extends BaseRequest<Result> {

    private Listener listener;

    public JsonRequest(LoadContext<?, ?, Result> request, BaseRequest.Callback<Result> completeRunnable) {
        super(request, completeRunnable);
        // Both branches allow one retry with multiplier 1; only the starting timeout differs, 5000
        // or 10000 ms.
        if (!LoginUtils.isSlowNetwork()) {
            setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        } else {
            setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        }
    }

    /**
     * 按响应头中的编码解码数据并解析
     */
    @Override
    protected jj.LoadResult<Result> parseNetworkResponse(AppConstants response) {
        byte[] bytes = response.data;
        if (bytes.length == 0) {
            // An empty body returns null instead of a LoadResult.
            return null;
        }
        String str = null;
        try {
            str = new String(bytes, CharsetParser.getCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset when Java does not know the declared one.
            str = new String(bytes);
        }

        Result result = null;
        if (getLoadContext().getParser() != null) {
            try {
                LoadContext<?, ?, Result> request = getLoadContext();
                result = request.getParser().parse(str);
                // The raw text is kept only after a successful parse, because an exception skips
                // this step.
                if (request.shouldSaveRaw()) {
                    getLoadContext().setRaw(str);
                }
            } catch (ParseException e) {
                Logger.errorWithCause("NewsApp", "ParseException occur while parsing network response for json", e);
            } catch (Exception e) {
                Logger.errorWithCause("NewsApp", "Exception occur while parsing network response for json", e);
            }
        }
        // result stays null when there is no parser or when parsing threw.
        return new jj.LoadResult<>(result, null);
    }

    @Override
    protected void deliverResult() {
        Object deliverObj = getLoadContext().getTarget();
        // Targets of any other type receive nothing.
        if (deliverObj instanceof callback.LoadCallback) {
           ((callback.LoadCallback) deliverObj).postExecute(getLoadContext());
        }

    }

    public Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onComplete(LoadContext<String, ?, ?> f);
    }
}
