/*
 * Gives typed access to the reward_item_withdraw_top_banner layout. inflate builds the tree and
 * hands its root to bind, which fetches one text view and one image view by id and stores them
 * with the root cast to ConstraintLayout. If a child is missing, binding ends with an exception
 * naming that child's id.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

public final class RewardItemWithdrawTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final GalleryListRecyclingImageView icon;

  private RewardItemWithdrawTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desTv, @NonNull GalleryListRecyclingImageView icon) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemWithdrawTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root instead of parent, and attaching is then done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_item_withdraw_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemWithdrawTopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // desTV is checked before icon, so when both are absent the message names desTV.
    missingId: {
      id = R.id.desTV;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.icon;
      GalleryListRecyclingImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new RewardItemWithdrawTopBannerBinding((ConstraintLayout) rootView, desTv, icon);
    }
    // The name lookup runs only after a break, so a successful bind never reads resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
