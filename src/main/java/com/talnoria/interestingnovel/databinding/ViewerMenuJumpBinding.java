/*
 * Holds one LinearLayout as its root view, fixed once by the private constructor, and returns that
 * same view from getRoot for ViewBinding.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewerMenuJumpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
