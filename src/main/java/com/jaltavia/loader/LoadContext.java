package com.jaltavia.loader;

import java.util.Map;

import parser.ResponseParser;

/**
 * One load: the URL, who gets the outcome (target), the result type and its parser, flags, and,
 * once loaded, the result (and the raw body when asked to keep it).
 */
public class LoadContext<Param, Target, Result> {

    private final String url;
    private final Target target;
    private final Class<Result> resultClass;
    private final ResponseParser<Result> parser;
    private int flag;
    private boolean saveRaw;
    private boolean shouldCache = true;
    private Param param;
    private Result result;
    private String raw;
    private Map<String, String> params;
    private boolean post;

    public LoadContext(String url, Target target, Class<Result> resultClass, ResponseParser<Result> parser, int flag) {
        this(url, target, resultClass, parser, flag, false);
    }

    public LoadContext(String url, Target target, Class<Result> resultClass, ResponseParser<Result> parser, int flag,
                       boolean saveRaw) {
        this.url = url;
        this.target = target;
        this.resultClass = resultClass;
        this.parser = parser;
        this.flag = flag;
        this.saveRaw = saveRaw;
    }

    public LoadContext(LoadContext<Param, Target, Result> other) {
        this(other.url, other.target, other.resultClass, other.parser, other.flag, other.saveRaw);
        this.shouldCache = other.shouldCache;
        this.param = other.param;
        this.params = other.params;
        this.post = other.post;
    }

    public String getUrl() {
        return url;
    }

    public Target getTarget() {
        return target;
    }

    public Class<Result> getResultClass() {
        return resultClass;
    }

    public ResponseParser<Result> getParser() {
        return parser;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public boolean shouldSaveRaw() {
        return saveRaw;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public LoadContext<Param, Target, Result> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    /** {@link #setShouldCache} under the name the login start calls. */
    public LoadContext<Param, Target, Result> setCache(boolean cache) {
        return setShouldCache(cache);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Form fields sent as the body of a POST. */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }
}
