package callback;

import com.jaltavia.loader.LoadContext;

/**
 * Receives the outcome of a loader request: postExecute on the loading thread right after parsing,
 * then loadComplete (a result was parsed) or loadFail on the main thread.
 */
public interface LoadCallback<Result> {

    void postExecute(LoadContext<?, ?, Result> context);

    void loadComplete(LoadContext<?, ?, Result> context);

    void loadFail(LoadContext<?, ?, Result> context);
}
