/*
 * Stores Serializable objects as files under one cache directory and keeps in-memory bookkeeping
 * for them: a URL-to-file-path map, a set of read URLs, put timestamps, a second string map, and
 * per-URL request times used for throttling. Cache keys are URLs passed through normalizeUrl,
 * which drops a fixed set of query parameters. initialize loads and prunes the four persisted
 * structures from fixed-name files in the directory, and saveToDisk writes them back, so
 * initialize should run on a background thread before the cache is used. trim, low free space and
 * out-of-space write errors remove entries under the instance monitor. Those paths go to a
 * background worker thread, which deletes the files and then re-reads the free-space figure.
 */
package app.cache;

import android.net.Uri;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import app.memory.ByteArrayPool;

import com.tortemex.news2.util.FileUtils;
import com.jaltavia.loader.LoadLock;

import storage.FileSerializer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.Logger;
import utils.Md5Utils;

public class DiskCache implements CacheStore {

    /**
     * Root for the entry files and the four bookkeeping files, and the path StatFs is queried on.
     */
    private final File cacheDir;
    /**
     * Built with BUFFER_SIZE as its size argument and visible to subclasses.
     */
    protected final ByteArrayPool memoryCache;
    /**
     * The most recently started deletion worker. trim, initialize and evictHalfEntries read its
     * state to decide whether a new deletion may start.
     */
    private Thread cleanupThread;

    /**
     * 缓存文件的名字和路径
     */
    private Map<String, String> cacheMap = new LinkedHashMap<String, String>(128, 0.75f, true);

    /**
     * Maps a normalized URL to the SystemClock.elapsedRealtime() value of its last recordRequest.
     * It is guarded by the LoadLock class monitor, not by this object's locks, and canRequest
     * reads it.
     */
    private final Map<String, Long> requestTimes = new HashMap<String, Long>();

    /**
     * 记录已读过的url
     */
    private Set<String> readedUrls = new LinkedHashSet<String>();

    /**
     * Maps a normalized URL to the elapsedRealtime() value of its last successful put. It is
     * guarded by timestampLock, and initialize keeps only the entries under one hour old whose key
     * is still in cacheMap.
     */
    private Map<String, Long> putTimes = new LinkedHashMap<String, Long>();
    /**
     * Persisted to its own file and guarded by fileLikeLock; initialize keeps at most its last
     * 1000 entries in iteration order.
     */
    private Map<String, String> fileLikeMap = new LinkedHashMap<String, String>();

    //剩余磁盘空间
    private volatile long freeSpace = -1;
    /**
     * Size argument handed to the ByteArrayPool in the constructor.
     */
    private static int BUFFER_SIZE = 4096;

    /**
     * readedLock guards readedUrls, timestampLock guards putTimes, and fileLikeLock guards
     * fileLikeMap. Changes to cacheMap happen under the instance monitor instead.
     */
    private Object readedLock = new Object();
    private Object timestampLock = new Object();
    private Object fileLikeLock = new Object();
    private Object cacheLock = new Object();

    /***
     * url中需要忽略掉的参数
     */
    private HashSet<String> ignoredParams = new HashSet<String>();

    /**
     * Does no disk I/O. cacheMap starts as an empty access-ordered map and freeSpace stays -1
     * until initialize or a cleanup worker sets it.
     */
    public DiskCache(File file) {
        this.cacheDir = file;
        this.memoryCache = new ByteArrayPool(BUFFER_SIZE);
        initIgnoredParams();
    }

    /**
     * 检验磁盘空间大小
     */
    private synchronized void checkDiskSpace() {
        // The threshold is 1 MiB, or 1,048,576 bytes, and the test is strict. The 1 MiB fallback
        // from getAvailableSpace therefore does not trigger eviction, but the initial -1 does.
        if (freeSpace < 1 * 1024 * 1024) {
            Logger.debug("ifeng", "available disk space is smaller than 1M");
            evictHalfEntries();
        }
    }

    /**
     * 删除一半的缓存
     * 单开线程删除一半的缓存文件
     */
    private synchronized void evictHalfEntries() {
        // Only the RUNNABLE state blocks a new eviction; a worker that is NEW, BLOCKED or WAITING
        // lets this proceed.
        if (cleanupThread != null && cleanupThread.getState() == Thread.State.RUNNABLE) {
            /**
             * 当前正在删除缓存，不需要重复进行删除
             */
            return;
        }
        List<String> deleteList = new ArrayList<>();
        if (!cacheMap.isEmpty()) {
            try {
                // Because the loop runs while index <= size/2, one more than half is removed. For
                // example, 10 entries give cacheMapSize 5, so indices 0 to 5 (six entries) go, and
                // a single entry gives 0, so that one entry goes. Entries are taken from the front
                // of the iteration order, which is least recently accessed first for the
                // access-ordered map built at construction.
                int cacheMapSize = cacheMap.size() / 2;
                Iterator<Map.Entry<String, String>> iterator = cacheMap.entrySet().iterator();
                int index = 0;
                while (iterator.hasNext() && index <= cacheMapSize) {
                    Map.Entry<String, String> entry = iterator.next();
                    deleteList.add(entry.getValue());
                    iterator.remove();
                    index++;
                }
            } catch (Exception e) {
                Logger.warn("Sdebug", "Cleanup thread !!!", e);
            }
        }
        // Also called with an empty list. deleteFiles then starts a worker only if none exists or
        // the last has terminated, and that worker just refreshes freeSpace.
        deleteFiles(deleteList, null);
    }

    /**
     * 删除本地文件
     *
     * @param deleteList 删除的文件列表
     * @param tempMap    临时缓存
     */
    private synchronized void deleteFiles(@NonNull final List<String> deleteList, final Map<String, String> tempMap) {
        // A new worker starts whenever there are paths to delete; with none, it starts only when
        // no worker exists or the last one has terminated.
        if (cleanupThread == null || !deleteList.isEmpty() || cleanupThread.getState() == Thread.State.TERMINATED) {
            // The worker appends to the caller's deleteList, so callers hand over ownership of
            // that list. tempMap is a snapshot used only to find unreferenced files in the
            // directory. Any exception ends the pass, so the files after a failing one are not
            // deleted in that run.
            cleanupThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        if (tempMap != null && !tempMap.isEmpty()) {
                            List<String> invalidFiles = findInvalidFiles(tempMap);
                            if (invalidFiles != null && !invalidFiles.isEmpty()) {
                                deleteList.addAll(invalidFiles);
                            }
                        }
                        for (String filePath : deleteList) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // Re-reads the real free space after deletion, which replaces the running
                        // estimate that put lowers by each written size.
                        refreshFreeSpace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            cleanupThread.start();
        }
    }

    private synchronized long getAvailableSpace() {
        // Fallback used when StatFs throws, for example when the directory path is not usable.
        long freeBytes = 1 * 1024 * 1024;
        try {
            StatFs stats = new StatFs(cacheDir.getPath());
            // Both factors are widened to long before multiplying. For example, 1,000,000 blocks ×
            // 4096 bytes = 4,096,000,000, which exceeds the int range.
            freeBytes = ((long) stats.getAvailableBlocks()) * ((long) stats.getBlockSize());
        } catch (Exception e) {
            // 无法获取时按1M处理
        }

        return freeBytes;
    }

    private String buildFileName(String url) {
        // 按照规则将url生成文件名
        String postfix;
        if (url.lastIndexOf(".") >= 0) {
            postfix = url.substring(url.lastIndexOf("."));
        } else {
            postfix = url;
        }
        if (postfix.length() == 4) {// 文件名的后缀为4
            url = Md5Utils.md5(url) + postfix;
        } else {
            url = Md5Utils.md5(url);
        }

        return url;
    }

    /**
     * 查找到当前缓存目录下无效的缓存文件
     *
     * @param tempMap 临时缓存
     * @return 需要删除的文件列表
     */
    private List<String> findInvalidFiles(Map<String, String> tempMap) {
        // Collects regular files in cacheDir whose absolute path is not a value in tempMap, that
        // are not one of the four bookkeeping files, and that were last modified more than 30,000
        // ms ago. A null listing or a null map yields an empty list.
        List<String> deleteList = new ArrayList<>();
        File files[] = cacheDir.listFiles();
        long currentTime = System.currentTimeMillis();
        if (files != null && tempMap != null) {
            for (int i = 0; i < files.length; i++) {
                // containsValue scans the whole map, so the cost grows with the file count
                // multiplied by the entry count.
                if (!tempMap.containsValue(files[i].getAbsolutePath())) {
                    if (files[i].isFile() && !isSystemFile(files[i].getName())) {
                        // 判断文件是否在存在超过30S如果则需要进行删除
                        if (currentTime - files[i].lastModified() > 30 * 1000) {
                            deleteList.add(files[i].getAbsolutePath());
                        }
                    }
                }
            }
        }
        Logger.debug("ifeng", "there are invalid files: " + deleteList.size());
        return deleteList;
    }

    /**
     * normalizeUrl drops these names, so URLs that differ only in these parameters map to the same
     * cache key and file.
     */
    private void initIgnoredParams() {
        ignoredParams.add("nw");
        ignoredParams.add("sptype");
        ignoredParams.add("timestamp");
        ignoredParams.add("province");
        ignoredParams.add("city");
        ignoredParams.add("district");
        ignoredParams.add("st");
        ignoredParams.add("sn");
        ignoredParams.add("openby");
        ignoredParams.add("dlt");
        ignoredParams.add("dln");
        ignoredParams.add("dcy");
        ignoredParams.add("dpr");
        ignoredParams.add("loginid");
        ignoredParams.add("token");
        ignoredParams.add("dailyOpenNum");
        ignoredParams.add("startfrom");
        ignoredParams.add("ps");
        ignoredParams.add("es");
        ignoredParams.add("uid2");
        ignoredParams.add("lastTotalDoc");
        ignoredParams.add("grayv");
        ignoredParams.add("kind");
        ignoredParams.add("refDocId");
        ignoredParams.add("ref");
        ignoredParams.add("clear");
        ignoredParams.add("cacheHit");
        ignoredParams.add("pullTotal");
    }

    /**
     * Matches exactly the four file names saveToDisk writes, so findInvalidFiles never deletes the
     * bookkeeping files.
     */
    private synchronized boolean isSystemFile(String fileName) {
        if ("ifeng_news_cache_map".equals(fileName) || "ifeng_news_readed".equals(fileName)
                || "ifeng_news_cache_timestamp".equals(fileName)
                || "ifeng_news_file_like".equals(fileName)) {
            return true;
        }
        return false;
    }

    /**
     * 更新可用的磁盘空间
     */
    private synchronized void refreshFreeSpace() {
        // Called from the worker thread as well, where it waits for the instance monitor.
        freeSpace = getAvailableSpace();
    }

    @Override
    public void trim() {
        // The field is read unlocked only for the emptiness check; every removal below happens
        // inside the synchronized block.
        Map<String, String> cacheCopy = this.cacheMap;
        if (cacheCopy != null && !cacheCopy.isEmpty()) {
            List<String> toDelete = new ArrayList<String>();

            Iterator<Map.Entry<String, String>> it;
            synchronized (this) {
                // 大于5000个文件时，删除到2500个
                if (cacheMap.size() >= 5000) {
                    String[] keys = cacheMap.keySet().toArray(new String[0]);
                    try {
                        // Keeps the last 2500 keys in iteration order, the most recently used. For
                        // example, 5200 entries remove indices 0 to 2699, which is 2700 entries.
                        for (int i = 0; i < keys.length - 2500; i++) {
                            String val = cacheMap.remove(keys[i]);
                            if (!TextUtils.isEmpty(val)) {
                                toDelete.add(val);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Second pass: runs only when the whole directory holds at least 100 MiB.
                if (cacheDir != null && cacheDir.exists()) {
                    try {
                        // At 104,857,600 bytes or more, entries are dropped when their file is at
                        // least 50 KiB and was last modified more than 600,000 ms ago. A missing
                        // file has length 0, so this pass skips it.
                        if (FileUtils.getDirSize(cacheDir) >= 100 * 1024 * 1024l) {
                            it = cacheMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, String> entry = it.next();
                                if (entry != null) {
                                    String val = entry.getValue();
                                    if (!TextUtils.isEmpty(val)) {
                                        File f = new File(val);
                                        if (f.length() >= 50 * 1024
                                                && System.currentTimeMillis() - f.lastModified() > 10 * 60 * 1000) {
                                            it.remove();
                                            toDelete.add(val);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Third pass: drops entries whose file exists as a regular file and is at least
                // 14,400,000 ms (4 hours) old.
                try {
                    long now = System.currentTimeMillis();
                    it = cacheMap.entrySet().iterator();
                    while (it.hasNext()) {
                        String value = it.next().getValue();
                        if (!TextUtils.isEmpty(value)) {
                            File f = new File(value);
                            if (f.exists() && f.isFile() && now - f.lastModified() >= 4 * 60 * 60 * 1000) {// 时间超过4个小时，删除文件
                                it.remove();
                                toDelete.add(value);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 单独开线程删除文件
            final Thread thread = this.cleanupThread;
            // Deletion starts only when no worker is RUNNABLE. Otherwise the entries are already
            // gone from the map, but this call leaves their files on disk.
            if ((thread == null || thread.getState() != Thread.State.RUNNABLE) && !toDelete.isEmpty()) {
                deleteFiles(toDelete, null);
            }
        }
    }


    @Override
    public synchronized String getString(String url) {
        // Returns the stored absolute file path for the normalized URL, not the cached object.
        String fileUrl = normalizeUrl(url);
        return cacheMap.get(fileUrl);
    }

    /**
     * 记录对url的请求
     */
    @Override
    public void recordRequest(String url) {
        // Normalizing here makes throttling ignore the stripped parameters, matching canRequest.
        String requestUrl = normalizeUrl(url);
        synchronized (LoadLock.class) {
            // elapsedRealtime is monotonic since boot, so changes to the wall clock do not affect
            // throttling.
            Long current = SystemClock.elapsedRealtime();
            requestTimes.put(requestUrl, current);
        }
    }

    @Override
    public boolean isReaded(String url) {
        // Uses the URL exactly as given, without normalizeUrl, so callers must pass the same
        // string to markReaded, isReaded and unmarkReaded.
        synchronized (readedLock) {
            return readedUrls.contains(url);
        }
    }

    @Override
    public void markReaded(String url) {
        synchronized (readedLock) {
            readedUrls.add(url);
        }
    }

    @Override
    public boolean canRequest(String url) {
        String requestUrl = normalizeUrl(url);
        synchronized (LoadLock.class) {
            Long last = requestTimes.get(requestUrl);
            // A URL may be requested again only after strictly more than 1000 ms. For example, a
            // request recorded at 5000 gives false at 5800 and at 6000, and true at 6001.
            return last == null || (SystemClock.elapsedRealtime() - last > 1000);
        }
    }

    @Override
    public synchronized void saveToDisk() {
        try {
            File cacheMapFile = new File(cacheDir, "ifeng_news_cache_map");
            FileSerializer.write(cacheMapFile, (Serializable) cacheMap);
            Logger.info("ifeng", "serialize cache map to " + "ifeng_news_cache_map");
        } catch (IOException e) {
            Logger.info("ifeng", "fail to serialize cache map");
        }

        synchronized (readedLock) {
            try {
                File readedFile = new File(cacheDir, "ifeng_news_readed");
                FileSerializer.write(readedFile, (Serializable) readedUrls);
                Logger.info("ifeng", "serialize cache map to " + "ifeng_news_readed");
            } catch (IOException e) {
                Logger.info("ifeng", "fail to serialize readed file set");
            }
        }

        synchronized (timestampLock) {
            try {
                File timestampFile = new File(cacheDir, "ifeng_news_cache_timestamp");
                FileSerializer.write(timestampFile, (Serializable) putTimes);
                Logger.info("ifeng", "serialize cache map to " + "ifeng_news_cache_timestamp");
            } catch (IOException e) {
                Logger.info("ifeng", "fail to serialize timestamp cache map");
            }
        }

        synchronized (fileLikeLock) {
            try {
                File fileLikeFile = new File(cacheDir, "ifeng_news_file_like");
                FileSerializer.write(fileLikeFile, (Serializable) fileLikeMap);
            } catch (IOException e) {
                Logger.info("ifeng", "fail to serialize file like cache map");
            }
        }
    }


    @Override
    public void unmarkReaded(String url) {
        synchronized (readedLock) {
            readedUrls.remove(url);
        }
    }

    /**
     * 耗时操作，需保证在后台执行
     */
    @Override
    public synchronized void initialize() {
        // On failure the method returns early, leaving every structure empty and freeSpace at -1.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Logger.error("ifeng", "unable to create cache dir " + cacheDir.getAbsolutePath());
            return;
        }

        //初始化缓存的对象
        //初始化时，检测缓存是否不少于5000，如果是则删除到2500
        List<String> deleteList = new ArrayList<>();
        // Loads from disk only when the map is empty, so a second call after entries exist keeps
        // the in-memory map.
        if (this.cacheMap == null || this.cacheMap.isEmpty()) {
            File cacheMapFile = new File(cacheDir, "ifeng_news_cache_map");
            if (cacheMapFile.exists() && cacheMapFile.canRead()) {
                try {
                    // The deserialized object replaces the map created at construction, and its
                    // type and ordering come from whatever was serialized.
                    this.cacheMap = (Map<String, String>) FileSerializer.read(cacheMapFile);

                    if (cacheMap != null && !cacheMap.isEmpty()) {
                        String[] keys;

                        // Uses the same 5000 to 2500 cap as trim. For example, 6000 loaded entries
                        // lose the first 3500 in iteration order.
                        if (cacheMap.size() >= 5000) {
                            keys = cacheMap.keySet().toArray(new String[0]);
                            for (int i = 0; i < keys.length - 2500; i++) {
                                String val = cacheMap.remove(keys[i]);
                                if (!TextUtils.isEmpty(val)) {
                                    deleteList.add(val);
                                }
                            }
                        }

                        //检测缓存是否超过4个小时
                        long now = System.currentTimeMillis();
                        Iterator<Map.Entry<String, String>> it = cacheMap.entrySet().iterator();
                        while (it.hasNext()) {
                            String value = it.next().getValue();
                            // File.lastModified returns 0 for a missing file, so entries whose
                            // file is gone always pass the 4-hour test and are removed.
                            if (!TextUtils.isEmpty(value) && now - new File(value).lastModified() >= 4 * 60 * 60 * 1000) {
                                it.remove();
                                deleteList.add(value);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.reportError("ifeng", "fail to initialize cache map from file " + cacheMapFile.getAbsolutePath(), e);
                }
            }
        }

        // 非法数据，直接重置
        if (this.cacheMap == null) {
            this.cacheMap = new LinkedHashMap<String, String>(128, 0.75f, true);
        }

        if (!deleteList.isEmpty()) {
            // The worker scans the directory against this copy rather than the live map, which
            // other threads keep changing.
            Map<String, String> temp = new LinkedHashMap<>();
            if (!cacheMap.isEmpty()) {
                temp.putAll(cacheMap);
            }
            final Thread thread = this.cleanupThread;
            // When a worker is RUNNABLE, neither the queued files nor the unreferenced-file scan
            // are processed in this call.
            if ((thread == null || thread.getState() != Thread.State.RUNNABLE)) {
                deleteFiles(deleteList, temp);
            }
        }

        //初始化已读文件的对象
        synchronized (readedLock) {
            if (this.readedUrls == null || this.readedUrls.isEmpty()) {
                File file = new File(cacheDir, "ifeng_news_readed");
                try {
                    this.readedUrls = (Set<String>) FileSerializer.read(file);
                    // Keeps the last 200 read URLs in iteration order. For example, 250 stored
                    // entries lose the first 50.
                    if (this.readedUrls != null && this.readedUrls.size() > 200) {
                        int totalSize = this.readedUrls.size();
                        Iterator<String> it = this.readedUrls.iterator();
                        for (int j = 0; j < totalSize - 200 && it.hasNext(); ++j) {
                            it.next();
                            it.remove();
                        }
                    }
                } catch (IOException e) {
                    Logger.reportError("ifeng", "fail to initialize readed cache map from file " + file.getAbsolutePath(),
                            e);
                }
            }

            if (this.readedUrls == null) {
                this.readedUrls = new LinkedHashSet<String>();
            }
        }

        //初始化时间的对象
        synchronized (timestampLock) {
            if (this.putTimes == null || this.putTimes.isEmpty()) {
                File file = new File(cacheDir, "ifeng_news_cache_timestamp");
                try {
                    this.putTimes = (Map<String, Long>) FileSerializer.read(file);
                    //只在时间范围内保留url
                    if (this.putTimes != null && this.putTimes.size() > 0) {
                        Iterator<String> it = this.putTimes.keySet().iterator();
                        Long now = SystemClock.elapsedRealtime();
                        Long putTime;
                        while (it.hasNext()) {
                            String key = it.next();
                            putTime = this.putTimes.get(key);
                            // elapsedRealtime restarts at boot, so a stored value greater than now
                            // comes from an earlier boot and is dropped. An entry is kept only if
                            // its key is still cached and it is at most 3,600,000 ms old.
                            if (!cacheMap.containsKey(key) || putTime > now || now - putTime > 3600l * 1000) {
                                it.remove();
                            }
                        }
                    }
                } catch (IOException e) {
                    Logger.info("ifeng", "fail to initialize cache map from file "
                            + file.getAbsolutePath());
                }
            }
            if (this.putTimes == null) {
                this.putTimes = new LinkedHashMap<String, Long>();
            }
        }

        synchronized (fileLikeLock) {
            if (this.fileLikeMap == null || this.fileLikeMap.isEmpty()) {
                File file = new File(cacheDir, "ifeng_news_file_like");
                try {
                    this.fileLikeMap = (Map<String, String>) FileSerializer.read(file);
                    if (this.fileLikeMap != null && this.fileLikeMap.size() > 0) {
                        int totalSize = this.fileLikeMap.size();
                        Iterator<String> findLikeUrls;
                        findLikeUrls = this.fileLikeMap.keySet().iterator();
                        int i = 0;
                        // Removes the oldest entries down to 1000. For example, 1200 entries lose
                        // the first 200, and 1000 or fewer are left alone because totalSize - 1000
                        // <= 0.
                        while (i < totalSize - 1000 && findLikeUrls.hasNext()) {
                            findLikeUrls.next();
                            findLikeUrls.remove();
                            i++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.fileLikeMap == null) {
                this.fileLikeMap = new LinkedHashMap<String, String>();
            }
        }
        //初始化剩余的磁盘空间空间
        this.freeSpace = getAvailableSpace();
    }

    /**
     * Removes the ignored query parameters from the url.
     */
    public String normalizeUrl(String originUrl) {
        String normalizedUrl = originUrl;
        if (URLUtil.isValidUrl(originUrl)) {
            try {
                Uri uri = Uri.parse(originUrl);
                String query = uri.getEncodedQuery();
                // A URL without a query has nothing to strip, so the original string is returned
                // as is.
                if (query == null) {
                    return originUrl;
                }
                String[] queryArray = query.split("&");
                if (queryArray.length == 0) {
                    return originUrl;
                }
                Uri.Builder builder = uri.buildUpon();
                builder.clearQuery();
                for (String item : queryArray) {
                    // String.split drops trailing empty parts, so "a" and "a=" both yield one part
                    // and an empty value. "a=1=2" yields three parts and is skipped because name
                    // stays null, and "=1" is skipped for its empty name.
                    String[] querys = item.split("=");
                    String name = null, value = null;
                    if (querys.length == 1) {
                        name = querys[0];
                        value = "";
                    } else if (querys.length == 2) {
                        name = querys[0];
                        value = querys[1];
                    }
                    if (TextUtils.isEmpty(name) || value == null || ignoredParams.contains(name)) {
                        continue;
                    }
                    // The encoded query is split first, each part is decoded here, and
                    // appendQueryParameter encodes it again.
                    builder.appendQueryParameter(Uri.decode(name), Uri.decode(value));
                }
                normalizedUrl = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return normalizedUrl;
    }

    @Override
    public synchronized Serializable get(String url) {
        // Normalizes before the lookup, while load itself expects a key that is already normalized
        // and is not synchronized.
        return this.load(normalizeUrl(url));
    }

    public File getCacheFile(String url) {
        // The file name depends only on the normalized URL, so repeated puts for one key overwrite
        // the same file.
        String fileName = buildFileName(normalizeUrl(url));
        return new File(cacheDir, fileName);
    }

    /**
     * Returns null when the key is unknown. If reading the file throws an IOException, the entry
     * is dropped through removeEntry and null is returned.
     */
    @Override
    public Serializable load(String url) {
        String filePath = cacheMap.get(url);
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        Serializable bean = null;
        try {
            bean = FileSerializer.read(file);
        } catch (IOException e) {
            this.removeEntry(url);
        }
        return bean;
    }

    @Override
    public synchronized boolean put(String url, Serializable object) {
        // May remove more than half of the entries before this write when the free-space estimate
        // is under 1 MiB.
        this.checkDiskSpace(); //如果存储空间已满，系统会删掉一半的缓存文件

        url = normalizeUrl(url);
        File file = getCacheFile(url); //获取url对应的文件
        try {
            // The returned size lowers the freeSpace estimate until the next worker run replaces
            // it with a real reading.
            long fileSize = FileSerializer.write(file, object);
            cacheMap.put(url, new String(file.getAbsolutePath()));
            synchronized (timestampLock) {
                putTimes.put(url, SystemClock.elapsedRealtime());
            }
            // 更新磁盘空间大小
            freeSpace -= fileSize;
        } catch (IOException e) {
            String errMsg = e.getMessage();
            Logger.error("ifeng", "1.failed to put Serializable:" + errMsg);
            // An ENOSPC message triggers eviction; the partly written file is then deleted and put
            // returns false without retrying.
            if (errMsg != null && errMsg.contains("ENOSPC")) {
                Logger.debug("ifeng", "catch the IOException: ENOSPC");
                evictHalfEntries();
            }
            if (!file.delete()) {
                Logger.info("ifeng", "failed to delete file " + file.getAbsolutePath());
            }
            return false;
        }
        return true;
    }

    public synchronized void removeEntry(String url) {
        // Deletes the file derived from the normalized URL, then removes the map key exactly as
        // passed.
        File file = getCacheFile(normalizeUrl(url));
        file.delete();
        cacheMap.remove(url);
    }

}
