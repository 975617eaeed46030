package jj;

/**
 * The parsed result of a network response, or the error that replaced it.
 */
public class LoadResult<T> {

    public final T result;
    public final Exception error;

    public LoadResult(T result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
