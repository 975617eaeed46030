/*
 * Abstract task that holds an image-options request for subclasses to run in execute().
 */
package app.core;

import imageload.BaseImageOptions;

public abstract class BaseRequestTask {
    protected BaseImageOptions request;

    public BaseRequestTask(BaseImageOptions request) {
        this.request = request;
    }

    public abstract void execute();
}
