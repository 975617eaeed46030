package app.cache;

import java.io.Serializable;

/**
 * Cache keyed by URL string that also tracks read URLs and request timing; initialize loads the
 * persisted state from files.
 */
public interface CacheStore extends KeyValueStore<String, Serializable> {

    /**
     * Trims the cache
     */
    void trim();

    /**
     * Returns the stored file path for the URL, not the cached object.
     */
    String getString(String url);

    /**
     * 记录对url的请求
     */
    void recordRequest(String url);

    /**
     * 判断指定的url是否已经读过
     *
     * @return true for readed; otherwise false.
     */
    boolean isReaded(String url);

    void markReaded(String url);

    /**
     * @return true for can request, false for can't request.
     */
    boolean canRequest(String url);

    void saveToDisk();

    void unmarkReaded(String url);

    /**
     * 初始化cache，包括从文件中载入map，获取存储空间使用情况等操作
     * <p/>
     * Note: 此函数会有读写文件的操作，最好在后台调用此方法
     */
    void initialize();
}
