/*
 * Implements ViewBinding with a FrameLayout root. getRoot returns the stored rootView field as the
 * layout's top view.
 */
package com.tortemex.news2.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RewardViewStubSplashFragmentFengfeiBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
