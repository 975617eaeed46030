/*
 * Keeps a RelativeLayout as its final root view, assigned by the private constructor, and returns
 * that same instance from getRoot to satisfy ViewBinding.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuSeniorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewerMenuSeniorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
