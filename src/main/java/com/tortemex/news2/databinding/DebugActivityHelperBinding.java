/*
 * Satisfies ViewBinding by returning the held root view, typed as a FrameLayout so callers skip
 * casting.
 */
package com.tortemex.news2.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DebugActivityHelperBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
