/*
 * Satisfies ViewBinding by returning the stored root, typed as a ScrollView rather than a plain
 * View.
 */
package com.tortemex.news2.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutUserPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
