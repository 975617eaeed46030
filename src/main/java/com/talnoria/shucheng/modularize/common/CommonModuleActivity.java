package com.talnoria.shucheng.modularize.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.talnoria.baselib.view.activity.SlidingBackActivity;

/**
 * Hosts one page: the fragment whose class the extra fragment_class names, given the intent's
 * extras as its arguments; pageId names the page.
 */
public class CommonModuleActivity extends SlidingBackActivity {
    private String pageId;

    public String getPageId() {
        return pageId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        pageId = getIntent().getStringExtra("pageId");
        Object type = getIntent().getSerializableExtra("fragment_class");
        if (savedInstanceState == null && type instanceof Class && Fragment.class.isAssignableFrom((Class<?>) type)) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), ((Class<?>) type).getName());
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
        }
    }
}
