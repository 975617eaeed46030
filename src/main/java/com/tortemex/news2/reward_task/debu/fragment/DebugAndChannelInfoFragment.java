package com.tortemex.news2.reward_task.debu.fragment;

import androidx.fragment.app.Fragment;

/**
 * Debug调试&频道信息
 */
public class DebugAndChannelInfoFragment extends Fragment {
}
