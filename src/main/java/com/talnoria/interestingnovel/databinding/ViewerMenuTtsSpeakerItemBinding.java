/*
 * Holds one TextView as its root view, fixed once by the private constructor, and returns that
 * same view from getRoot for ViewBinding.
 */
package com.talnoria.interestingnovel.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewerMenuTtsSpeakerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewerMenuTtsSpeakerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
