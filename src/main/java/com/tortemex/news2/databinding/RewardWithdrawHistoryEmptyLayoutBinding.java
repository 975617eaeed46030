/*
 * Binding for the withdraw-history empty-state layout, exposing its image and the root under two
 * names. It is built only through bind on a view that already exists, as
 * RewardWithdrawHistoryFragmentBinding does for its nested empty wrapper.
 */
package com.tortemex.news2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

public final class RewardWithdrawHistoryEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final ConstraintLayout wrapper;

  private RewardWithdrawHistoryEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIv, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RewardWithdrawHistoryEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.withdraw_history_empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      // wrapper is the root view itself, not a child, so it needs no lookup and cannot be missing;
      // wrapper and rootView end up as the same object.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new RewardWithdrawHistoryEmptyLayoutBinding((ConstraintLayout) rootView, emptyIv,
          wrapper);
    }
    // Only the image lookup can fail, so this message can only name withdraw_history_empty_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
