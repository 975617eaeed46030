package com.jaltavia.loader;

import com.jaltavia.app.BaseFragment;

import callback.LoadCallback;
import loading.ListDataSource;

/**
 * A fragment that loads its list through the loader: it is the load's target, and its data source
 * (the view that shows the list's loading state) is hidden once a page has loaded or offers a retry
 * when the load failed.
 */
public abstract class ListLoadableFragment<T> extends BaseFragment implements LoadCallback<T> {

    private ListDataSource dataSource;

    /**
     * The view that shows this list's loading state, or null when the list shows none.
     */
    public abstract ListDataSource createDataSource();

    protected ListDataSource getDataSource() {
        if (dataSource == null) {
            dataSource = createDataSource();
        }
        return dataSource;
    }

    @Override
    public void postExecute(LoadContext<?, ?, T> context) {
    }

    @Override
    public void loadComplete(LoadContext<?, ?, T> context) {
        ListDataSource source = getDataSource();
        if (source != null) {
            source.hideAll();
        }
    }

    @Override
    public void loadFail(LoadContext<?, ?, T> context) {
        ListDataSource source = getDataSource();
        if (source != null) {
            source.showRetry();
        }
    }
}
