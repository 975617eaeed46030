/*
 * Minimal binding whose root is typed as a plain View rather than a layout class; getRoot returns
 * it.
 */
package com.tortemex.news2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RewardWithdrawHomeTopLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

}
