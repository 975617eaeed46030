package app.cache;

import java.io.Serializable;

/**
 * The loader's cache: response objects by URL, request timestamps, and the set of URLs marked read.
 */
public interface CacheStore {

    void initialize();

    void trim();

    void saveToDisk();

    Serializable get(String url);

    Serializable load(String url);

    boolean put(String url, Serializable object);

    String getString(String url);

    void recordRequest(String url);

    boolean canRequest(String url);

    boolean isReaded(String url);

    void markReaded(String url);

    void unmarkReaded(String url);
}
