package com.jaltavia.loader;

import parser.ResponseParser;

/**
 * A load whose outcome only matters as a side effect (a ping or prefetch), typed by its result alone.
 */
public class LoaderRequest<Result> extends LoadContext<Object, Object, Result> {

    public LoaderRequest(String url, Object target, Class<Result> resultClass, ResponseParser<Result> parser, int flag,
                         boolean saveRaw) {
        super(url, target, resultClass, parser, flag, saveRaw);
    }
}
