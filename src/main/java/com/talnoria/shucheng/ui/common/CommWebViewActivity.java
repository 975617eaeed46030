package com.talnoria.shucheng.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's web page screen (route common_webview): one {@link CommWebViewFragment} showing the
 * "url" extra.
 */
public class CommWebViewActivity extends FragmentActivity {

    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommWebViewActivity.class).putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Activity activity, String url) {
        start(activity, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            String url = getIntent().getStringExtra(EXTRA_URL);
            // Links routed by type carry the address as "URL".
            arguments.putString(EXTRA_URL, url != null ? url : getIntent().getStringExtra("URL"));
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), CommWebViewFragment.newInstance(arguments))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        CommWebViewFragment fragment = null;
        for (androidx.fragment.app.Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CommWebViewFragment) fragment = (CommWebViewFragment) f;
        }
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
