package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.shucheng.modularize.bean.CardBean;

import java.lang.ref.WeakReference;

import stats.AdStatsReporter;

/**
 * One module of a module page (a card of the book store, personal centre, welfare page...).
 * The host calls {@link #createView}, then {@link #onViewCreated} with the module's
 * {@link ModuleData} in the Bundle under {@link ModuleData#KEY} (or {@link #bindView}), then
 * {@link #bindData}; {@link #onShow} once it is on screen and {@link #onDestroy} when the page goes.
 */
public class BaseModule implements View.OnClickListener {
    protected WeakReference<Context> contextRef;
    protected View rootView;
    /** The part of the view that shows the module's content, where it differs from rootView. */
    protected View contentView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BaseModule parentModule;

    public BaseModule(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /** Makes the module's view; by default the one {@link #onCreateView} makes. */
    public View createView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        rootView = onCreateView(inflater, container, attachToRoot);
        return rootView;
    }

    /**
     * Makes the module's view with its context's inflater and hands the payload (the module's
     * data under {@link ModuleData#KEY}) to {@link #onViewCreated}.
     */
    public View createView(Bundle payload) {
        View view = createView(LayoutInflater.from(contextRef.get()), null, false);
        if (view != null) {
            onViewCreated(view, payload);
        }
        return view;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return rootView;
    }

    /**
     * Makes the module's view off the main thread where the module can; by default it is made
     * at once, bound, and the callback is told.
     */
    public void inflateAsync(View parent, Bundle payload, callback.Callback2<Object> onFinished) {
        View view = createView(LayoutInflater.from(contextRef.get()), null, false);
        bindView(view, payload);
        if (view != null) {
            onViewCreated(view, payload);
        }
        if (onFinished != null) {
            onFinished.call(null);
        }
    }

    /** The module's view is in its page: by default it finishes the view and tells the callback. */
    public void onViewReady(View view, Bundle data, callback.Callback2<Object> callback) {
        onViewCreated(view, data);
        if (callback != null) {
            callback.call(null);
        }
    }

    /** The view the page shows for this module. */
    public View getView(Bundle data) {
        return getContentView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Takes a view made by {@link #createView} as the module's view and binds its parts. */
    public void bindView(View view, Bundle payload) {
        rootView = view;
        bindViews(view, payload);
    }

    /** Takes the view as the module's view, binds its parts and finishes it ({@link #onViewCreated}). */
    public void attachView(View view, Bundle payload) {
        bindView(view, payload);
        onViewCreated(view, payload);
    }

    /** Finds the module's parts in its view. */
    public void bindViews(View view, Bundle payload) {
    }

    public View getContentView() {
        return contentView != null ? contentView : rootView;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Runs the work on the main thread. */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The module is on screen: it reports its exposure. */
    public void onShow() {
        onExpose();
    }

    public void onExpose() {
    }

    /**
     * Hands the module its data: by default to {@link #setModuleData}, which passes it on to the
     * hook the module overrides (setData, onBindData, onDataBind, onDataChanged).
     */
    public void bindData(ModuleData moduleData) {
        setModuleData(moduleData);
    }

    public void setModuleData(ModuleData moduleData) {
        setData(moduleData);
        onBindData(moduleData);
        onDataBind(moduleData);
        onDataChanged(moduleData);
    }

    public void setData(ModuleData moduleData) {
    }

    public void onBindData(ModuleData moduleData) {
    }

    public void onDataBind(ModuleData moduleData) {
    }

    public void onDataChanged(ModuleData moduleData) {
    }

    protected void onDataBound(ModuleData moduleData) {
    }

    /** Puts the module data's background and top/bottom padding on the module's view and hands it to {@link #setData}. */
    public void bindModule(ModuleData moduleData) {
        if (rootView == null || moduleData == null) {
            return;
        }
        if (moduleData.getBackground() != 0) {
            rootView.setBackgroundResource(moduleData.getBackground());
        }
        rootView.setPadding(rootView.getPaddingLeft(), moduleData.getPaddingTop(), rootView.getPaddingRight(),
                moduleData.getPaddingBottom());
        setData(moduleData);
    }

    protected void bindModuleData(ModuleData moduleData) {
        bindModule(moduleData);
    }

    protected void onDataUpdated(ModuleData moduleData) {
        bindModule(moduleData);
    }

    protected void handleModuleData(ModuleData moduleData) {
        bindModule(moduleData);
    }

    /** Reports a tap on an item (a book) of the module's card, at its position. */
    protected void reportClick(ModuleData moduleData, String id, int position) {
        CardBean card = moduleData != null && moduleData.getExtendObj() instanceof CardBean
                ? (CardBean) moduleData.getExtendObj() : null;
        AdStatsReporter.reportItemClick(contextRef.get(), card == null ? null : card.getCardid(),
                String.valueOf(position), card == null ? null : card.getCardkey(), id, id, null);
    }

    protected void onItemClick(ModuleData moduleData, String id, int position) {
        reportClick(moduleData, id, position);
    }

    public void setParentModule(BaseModule parent) {
        parentModule = parent;
    }

    /** The module that holds this one (a page row's frame), or null. */
    public BaseModule getParentModule() {
        return parentModule;
    }

    /** The waiting dialog of the screen the module is on. */
    public void showLoading(int delay) {
        if (contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) contextRef.get()).showWaiting(true, delay);
        }
    }

    public void hideLoading() {
        if (contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) contextRef.get()).hideWaiting();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public void onClick(View v) {
    }
}
