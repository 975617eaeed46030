/*
 * Keeps a LinearLayout as its final root view, assigned by the private constructor, and returns
 * that same instance from getRoot to satisfy ViewBinding.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuTtsConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewerMenuTtsConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
