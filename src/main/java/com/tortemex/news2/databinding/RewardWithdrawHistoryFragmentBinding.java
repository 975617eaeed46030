/*
 * Binding for the withdraw-history fragment layout: a RecyclerView plus an empty-state area bound
 * as a nested RewardWithdrawHistoryEmptyLayoutBinding. inflate builds the tree and calls bind.
 * bind first finds the empty wrapper view and binds it, then finds the list, throwing with the
 * missing ID's name if either lookup fails.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

public final class RewardWithdrawHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding, so callers reach the empty state's image through emptyWrapper.emptyIv.
   */
  @NonNull
  public final RewardWithdrawHistoryEmptyLayoutBinding emptyWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  private RewardWithdrawHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RewardWithdrawHistoryEmptyLayoutBinding emptyWrapper,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyWrapper = emptyWrapper;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RewardWithdrawHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the fragment layout itself; with attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.reward_withdraw_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardWithdrawHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.withdraw_history_empty_wrapper;
      View emptyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emptyWrapper == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup. If the wrapper lacks its image, it throws its
      // own exception naming withdraw_history_empty_iv, and a wrapper that is not a
      // ConstraintLayout throws ClassCastException.
      RewardWithdrawHistoryEmptyLayoutBinding binding_emptyWrapper = RewardWithdrawHistoryEmptyLayoutBinding.bind(emptyWrapper);

      id = R.id.withdraw_history_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RewardWithdrawHistoryFragmentBinding((ConstraintLayout) rootView, binding_emptyWrapper,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
