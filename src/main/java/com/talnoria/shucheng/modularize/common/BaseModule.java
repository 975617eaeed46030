package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * One module of a module page (a card of the book store, personal centre, welfare page...).
 * The host calls {@link #createView}, then {@link #onViewCreated} with the module's
 * {@link ModuleData} in the Bundle under {@link ModuleData#KEY}, then {@link #bindData};
 * {@link #onDestroy} when the page goes.
 */
public class BaseModule implements View.OnClickListener {
    protected WeakReference<Context> contextRef;
    protected View rootView;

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

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Hands the module its data. The module's own hook, under whichever name it overrides
     * (setModuleData, setData, onBindData, onDataBind, onDataChanged), receives it.
     */
    public void bindData(ModuleData moduleData) {
        setModuleData(moduleData);
        setData(moduleData);
        onBindData(moduleData);
        onDataBind(moduleData);
        onDataChanged(moduleData);
    }

    public void setModuleData(ModuleData moduleData) {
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
