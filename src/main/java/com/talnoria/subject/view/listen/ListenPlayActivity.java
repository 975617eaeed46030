package com.talnoria.subject.view.listen;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.talnoria.interestingnovel.lite.R;

/**
 * Host of the listening page (route listen_play): the {@link ListenPlayFragment} in R.id.container.
 */
public class ListenPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_play);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ListenPlayFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        FragmentManager fm = getSupportFragmentManager();
        ListenPlayFragment fragment = (ListenPlayFragment) fm.findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.reloadFromIntent(intent);
        }
    }
}
