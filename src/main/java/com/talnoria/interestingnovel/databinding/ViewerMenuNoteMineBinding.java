/*
 * Holds one FrameLayout as its root view, fixed once by the private constructor, and returns that
 * same view from getRoot for ViewBinding.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuNoteMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewerMenuNoteMineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
