/*
 * Debug helper screen that hosts five tool fragments in one container: URL switching, network log,
 * crash log, app settings, and debug and channel info. A radio group chooses which one is visible.
 * onCreate sets the layout, then initFragments builds or recovers the fragments and wires the
 * listeners, then initData shows the first fragment. switchFragment walks the shared fragments
 * list, adding the chosen fragment on first use or else showing it, and hides every other fragment
 * already added, so each tool keeps its state instead of being rebuilt. Every transaction commits
 * synchronously and allows state loss, so isAdded is up to date right after each step.
 */
package com.tortemex.news2.reward_task.debu;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.debu.fragment.AppSettingsFragment;
import com.tortemex.news2.reward_task.debu.fragment.CrashLogFragment;
import com.tortemex.news2.reward_task.debu.fragment.DebugAndChannelInfoFragment;
import com.tortemex.news2.reward_task.debu.fragment.NetLogFragment;
import com.tortemex.news2.reward_task.debu.fragment.SwitchUrlFragment;

import java.util.ArrayList;
import java.util.Collections;

public class DebugHelperActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private SwitchUrlFragment switchUrlFragment;
    private NetLogFragment netLogFragment;
    private DebugAndChannelInfoFragment debugAndChannelInfoFragment;
    private CrashLogFragment crashLogFragment;
    private AppSettingsFragment appSettingsFragment;

    /**
     * The order matters: index 0 is what initData shows first, and switchFragment matches entries
     * against these exact instances.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private  void onBackClick(View view) {
        finish();
    }

    protected void initFragments(@Nullable Bundle savedInstanceState) {
        switchUrlFragment =new SwitchUrlFragment();
        netLogFragment = new NetLogFragment();
        crashLogFragment = new CrashLogFragment();
        appSettingsFragment = new AppSettingsFragment();
        debugAndChannelInfoFragment = new DebugAndChannelInfoFragment();
        // After the activity is recreated, the fragment manager has already restored the fragments
        // that were added before. Reusing those instances in place of the fresh ones keeps a
        // second copy of the same type from being added to the container.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SwitchUrlFragment) {
                    switchUrlFragment = (SwitchUrlFragment) f;
                } else if (f instanceof NetLogFragment) {
                    netLogFragment = (NetLogFragment) f;
                } else if (f instanceof CrashLogFragment) {
                    crashLogFragment = (CrashLogFragment) f;
                } else if (f instanceof AppSettingsFragment) {
                    appSettingsFragment = (AppSettingsFragment) f;
                } else if (f instanceof DebugAndChannelInfoFragment) {
                    debugAndChannelInfoFragment = (DebugAndChannelInfoFragment) f;
                }
            }
        }
        // Filled only after recovery, so the list holds the instances the fragment manager
        // actually tracks.
        Collections.addAll(fragments,
                switchUrlFragment,
                netLogFragment,
                crashLogFragment,
                appSettingsFragment,
                debugAndChannelInfoFragment);
        ((RadioGroup)findViewById(R.id.rb_group)).setOnCheckedChangeListener(this);
        findViewById(R.id.title_finish).setOnClickListener(view -> onBackClick(view));
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commitNowAllowingStateLoss();
    }
    protected void initData() {
        switchFragment(fragments.get(0));
        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no button leaves this null. No list entry is null, so switchFragment
        // then hides every added fragment and shows none.
        Fragment showFragment = null;
        if(checkedId == R.id.rb_url) {
            showFragment = switchUrlFragment;
        } else if(checkedId == R.id.rb_net) {
            showFragment = netLogFragment;
        } else if(checkedId == R.id.rb_crash) {
            showFragment = crashLogFragment;
        } else if(checkedId == R.id.rb_setting) {
            showFragment = appSettingsFragment;
        } else if(checkedId == R.id.rb_info_and_channel) {
            showFragment = debugAndChannelInfoFragment;
        }
        switchFragment(showFragment);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Configuration configuration = getResources().getConfiguration();
        initConfig(configuration);

        initFragments(savedInstanceState);
        initData();
    }

    public void onClickEvent(View v) {

    }

    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment that has not been added yet has no tag, so it is added untagged. This is why
        // initFragments recovers fragments by type and not by tag.
        ft.add(containerViewId, fragment, fragment.getTag());
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Matches by reference, not equals. Adding happens only the first time a fragment is chosen,
     * and later selections just show it.
     */
    public void switchFragment(Fragment fragment) {
        for (Fragment f : fragments) {
            if (f == fragment) {
                if (!f.isAdded()) {
                    addFragment(R.id.frame_content_debug, f);
                } else {
                    showFragment(f);
                }
            } else {
                // Only fragments already added are hidden, because one that was never added has
                // nothing in the container to hide.
                if (f.isAdded()) {
                    hideFragment(f);
                }
            }
        }
    }

    public int getLayoutId() {
        return R.layout.debug_activity_helper;
    }

    private void initConfig(Configuration configuration) {

    }

    public void hideFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(fragment);
        ft.commitNowAllowingStateLoss();
    }
}
