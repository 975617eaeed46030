package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A module that holds a list of card modules (a card page): its content view, its cards' data and
 * the child modules it made, which follow it through resume, pause and destroy.
 */
public abstract class BaseModuleFragment extends BaseModule {
    protected View contentView;
    private final List<BaseModule> children = new ArrayList<>();

    public BaseModuleFragment(Context context) {
        super(context);
    }

    public abstract ModuleDataSource getDataSource();

    public void addChildModule(BaseModule module) {
        children.add(module);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onConfigChangedRefresh(Configuration newConfig) {
    }

    @Override
    public void onResume() {
        for (BaseModule child : children) {
            child.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseModule child : children) {
            child.onPause();
        }
    }

    @Override
    public void onDestroy() {
        for (BaseModule child : children) {
            child.onDestroy();
        }
        children.clear();
    }
}
