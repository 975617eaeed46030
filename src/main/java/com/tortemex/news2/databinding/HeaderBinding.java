/*
 * Satisfies ViewBinding by returning the stored root, kept as a plain View with no narrower type.
 */
package com.tortemex.news2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
