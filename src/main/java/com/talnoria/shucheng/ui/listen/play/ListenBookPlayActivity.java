/*
 * Hosts the audio player fragment in the activity's container. onCreate sets the layout, and
 * initView adds a new ListenBookPlayFragment only when the container is empty, so a fragment
 * restored by the FragmentManager is kept. onNewIntent passes later intents to that existing
 * fragment instead of replacing it. Closing uses the hold and out_to_bottom animations.
 */
package com.talnoria.shucheng.ui.listen.play;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnoria.baselib.view.activity.BaseActivity;
import com.kwad.sdk.R;

public class ListenBookPlayActivity extends BaseActivity {

    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction trans = fm.beginTransaction();
        Fragment fragment = ListenBookPlayFragment.newInstance();
        // This runs on every onCreate; a fresh player fragment is only added when the container
        // does not already hold a restored one.
        trans.replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talnoria.interestingnovel.lite.R.layout.activity_listen_play);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored. Otherwise the intent goes to the fragment, and the activity's
        // own getIntent is not updated here.
        if (intent != null) {
            FragmentManager fm = getSupportFragmentManager();
            // The cast relies on initView having placed a ListenBookPlayFragment in this
            // container. If no fragment is present yet, the intent is dropped.
            ListenBookPlayFragment fragment = (ListenBookPlayFragment) fm.findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.handleIntent(intent);
            }
        }
    }

    @Override
    protected void overrideExitAnimation() {
        overridePendingTransition(com.qq.e.union.bd.R.anim.hold, com.talnoria.interestingnovel.lite.R.anim.out_to_bottom);
    }
}
