/*
 * Holds a ConstraintLayout as the root of a view binding and returns it from getRoot, with no
 * inflation or child lookup.
 */
package com.tortemex.news2.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RewardShareDocInfoBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
