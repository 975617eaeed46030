/*
 * Holds a RelativeLayout as a view binding's root and returns it from getRoot, with no inflation
 * or child lookup.
 */
package com.tortemex.news2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RewardShareDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
