/*
 * Satisfies ViewBinding by returning the stored root, typed as the app's own
 * AdRecordRelativeLayout so its extra methods stay reachable.
 */
package com.tortemex.news2.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tortemex.news2.view.AdRecordRelativeLayout;

public final class FragmentSplashLayoutBinding implements ViewBinding {
  @NonNull
  private AdRecordRelativeLayout rootView;

  @Override
  @NonNull
  public AdRecordRelativeLayout getRoot() {
    return rootView;
  }
}
