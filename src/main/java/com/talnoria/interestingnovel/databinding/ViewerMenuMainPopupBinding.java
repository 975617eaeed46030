/*
 * Holds one ScrollView as its root view, fixed once by the private constructor, and returns that
 * same view from getRoot for ViewBinding.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuMainPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewerMenuMainPopupBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
