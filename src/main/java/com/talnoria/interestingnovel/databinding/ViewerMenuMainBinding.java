/*
 * Holds one RelativeLayout as its root view, set once in the private constructor, and returns that
 * same view from getRoot for ViewBinding callers.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewerMenuMainBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
