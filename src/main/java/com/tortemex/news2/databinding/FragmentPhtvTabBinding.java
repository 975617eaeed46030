/*
 * Satisfies ViewBinding by returning the held root, typed as an androidx ConstraintLayout so
 * callers need no cast.
 */
package com.tortemex.news2.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPhtvTabBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
