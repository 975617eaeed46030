/*
 * Base fragment that tracks its paused and hidden state, passes activity results on to child
 * fragments, and decides whether a reward overlay is shown or hidden each time it resumes or is
 * unhidden. The resume and unhide paths run the same decision with different log tags. Changes to
 * the user-visible hint notify the registered lazy listeners, except in one lazy subclass type
 * that is excluded.
 */
package com.jaltavia.app;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortemex.news2.channel.helper.ChannelHelperCallback;
import com.tortemex.news2.reward_task.RewardTaskUtils;
import com.tortemex.news2.reward_task.tuia.RewardTuiaManager;

import java.util.List;

import monitor.LifecycleMonitor;
import og.RedPacketRepository;

public class BaseFragment extends Fragment {
    private final static String TAG = BaseFragment.class.getSimpleName();

    /**
     * Stays null until a subclass fills it, and setUserVisibleHint skips notifying while it is
     * null and skips any null entries.
     */
    @Nullable
    protected List<ChannelHelperCallback> lazyListeners = null;

    /**
     * Both flags start true. isPaused is cleared on each resume, but isHidden changes only through
     * onHiddenChanged, so a fragment that is never hidden and reshown keeps it true.
     */
    protected boolean isPaused = true;
    protected boolean isHidden = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code, result code and data go to every non-null child, so a child whose
        // request was routed through this fragment still receives its result.
        if (this.getChildFragmentManager() != null) {
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // Only becoming visible triggers the overlay check, and hiding does nothing beyond
        // updating isHidden.
        if (!hidden) {
            String source = BaseFragment.TAG + " onHiddenChanged";
            // When only the show layer applies, the overlay is hidden unless a red packet is
            // available, in which case nothing changes. Otherwise it is shown if needed.
            if (RewardTaskUtils.INSTANCE.shouldShowOnlyShowLayer(getActivity())) {
                if (!RedPacketRepository.INSTANCE.isRedPacketAvailable()) {
                    LifecycleMonitor.INSTANCE.log(source);
                    RewardTuiaManager.INSTANCE.hideIfShown(source);
                }
            } else {
                LifecycleMonitor.INSTANCE.log(getActivity(), source);
                RewardTuiaManager.INSTANCE.showIfNeeded(getActivity(), source);
            }
        }
    }

    @Override
    public void onPause() {
        this.isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        this.isPaused = false;
        super.onResume();
        // The tag records which callback ran the check, and the decision is the same as in
        // onHiddenChanged.
        String source = BaseFragment.TAG + " onResume";
        if (RewardTaskUtils.INSTANCE.shouldShowOnlyShowLayer(getActivity())) {
            if (!RedPacketRepository.INSTANCE.isRedPacketAvailable()) {
                LifecycleMonitor.INSTANCE.log(source);
                RewardTuiaManager.INSTANCE.hideIfShown(source);
            }
        } else {
            LifecycleMonitor.INSTANCE.log(getActivity(), source);
            RewardTuiaManager.INSTANCE.showIfNeeded(getActivity(), source);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For fragments that are not of the excluded lazy type, becoming visible sends
        // onChannelReset to each listener and becoming invisible sends onChannelChanged.
        if (!(this instanceof IfengLazyBaseFragment)) {
            if (isVisibleToUser) {
                if (lazyListeners != null) {
                    for (ChannelHelperCallback listener : lazyListeners) {
                        if (listener != null) {
                            listener.onChannelReset();
                        }
                    }
                }
            } else {
                if (lazyListeners != null) {
                    for (ChannelHelperCallback listener : lazyListeners) {
                        if (listener != null) {
                            listener.onChannelChanged();
                        }
                    }
                }
            }
        }
    }
}
