/*
 * Satisfies ViewBinding by handing back the held root view, typed as a RelativeLayout so no cast
 * is needed.
 */
package com.tortemex.news2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
