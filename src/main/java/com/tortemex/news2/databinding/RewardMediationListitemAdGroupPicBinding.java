/*
 * Holds a FrameLayout as the root of a view binding and returns it from getRoot, with no inflation
 * or child lookup of its own.
 */
package com.tortemex.news2.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RewardMediationListitemAdGroupPicBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
