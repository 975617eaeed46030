package com.talnoria.shucheng.modularize.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One row of a card page: a frame that shows the module of the card bound to it, made when the
 * card's key calls for another module than the one it holds. The card's background and padding
 * are put on the frame.
 */
public class ModuleView extends BaseModule {
    private FrameLayout frame;
    private BaseModule module;
    private BaseModule parentModule;

    public ModuleView(Context context) {
        super(context);
    }

    public void setParentModule(BaseModule parent) {
        parentModule = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        frame = new FrameLayout(contextRef.get());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    public void bindData(ModuleData moduleData) {
        BaseModule made = ModuleDataFactory.getInstance().createModule(contextRef.get(), moduleData);
        if (made == null) {
            frame.removeAllViews();
            if (module != null) {
                module.onDestroy();
            }
            module = null;
            return;
        }
        if (module == null || module.getClass() != made.getClass()) {
            if (module != null) {
                module.onDestroy();
            }
            module = made;
            frame.removeAllViews();
            View view = module.createView(LayoutInflater.from(frame.getContext()), frame, false);
            frame.addView(view);
            Bundle state = new Bundle();
            state.putParcelable(ModuleData.KEY, moduleData);
            module.onViewCreated(view, state);
        }
        if (moduleData.getBackground() != 0) {
            frame.setBackgroundResource(moduleData.getBackground());
        } else {
            frame.setBackgroundResource(0);
        }
        frame.setPadding(moduleData.getMarginLeft(), moduleData.getPaddingTop(), moduleData.getMarginRight(),
                moduleData.getPaddingBottom());
        module.bindData(moduleData);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        frame.setPadding(left, top, right, bottom);
    }

    public void setBackgroundResource(int resId) {
        frame.setBackgroundResource(resId);
    }

    @Override
    public void onResume() {
        if (module != null) {
            module.onResume();
        }
    }

    @Override
    public void onPause() {
        if (module != null) {
            module.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (module != null) {
            module.onDestroy();
        }
    }
}
