/*
 * Binds the reward_time_count layout, whose root is a RelativeLayout, into typed fields for the
 * close icon, the animated and static images, the RewardCircleProgressBar, two nested
 * RelativeLayouts and the coin TextView. inflate creates the tree, attaches it to the parent if
 * asked, and calls bind. bind finds the children by ID in order and throws naming the first
 * missing one. rootContainer is the root view itself, not a looked-up child.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.RewardCircleProgressBar;

public final class RewardTimeCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRewardRedpackage;

  @NonNull
  public final LottieAnimationView lavRewardRedpackage;

  @NonNull
  public final RewardCircleProgressBar rewardTimeProgressBar;

  @NonNull
  public final RelativeLayout rlRewardTimeLeft;

  @NonNull
  public final RelativeLayout rlRewardTimeProgress;

  /**
   * This field refers to the same object as rootView and getRoot, so changes made through either
   * reference affect the same layout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvCoin;

  private RewardTimeCountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRewardRedpackage, @NonNull LottieAnimationView lavRewardRedpackage,
      @NonNull RewardCircleProgressBar rewardTimeProgressBar,
      @NonNull RelativeLayout rlRewardTimeLeft, @NonNull RelativeLayout rlRewardTimeProgress,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRewardRedpackage = ivRewardRedpackage;
    this.lavRewardRedpackage = lavRewardRedpackage;
    this.rewardTimeProgressBar = rewardTimeProgressBar;
    this.rlRewardTimeLeft = rlRewardTimeLeft;
    this.rlRewardTimeProgress = rlRewardTimeProgress;
    this.rootContainer = rootContainer;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTimeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. Attachment, when
    // requested, is done separately by addView on a non-null parent.
    View root = inflater.inflate(R.layout.reward_time_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardTimeCountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource ID.
    int id;
    // A failed lookup breaks out with id set to the missing resource. A successful bind returns
    // inside the block.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_redpackage;
      ImageView ivRewardRedpackage = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardRedpackage == null) {
        break missingId;
      }

      id = R.id.lav_reward_redpackage;
      LottieAnimationView lavRewardRedpackage = ViewBindings.findChildViewById(rootView, id);
      if (lavRewardRedpackage == null) {
        break missingId;
      }

      id = R.id.reward_time_progress_bar;
      RewardCircleProgressBar rewardTimeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rewardTimeProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_reward_time_left;
      RelativeLayout rlRewardTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardTimeLeft == null) {
        break missingId;
      }

      id = R.id.rl_reward_time_progress;
      RelativeLayout rlRewardTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardTimeProgress == null) {
        break missingId;
      }

      // The root is cast here, between lookups, rather than being found by ID, so it can never
      // trigger the missing-ID break. A root that is not a RelativeLayout throws
      // ClassCastException here, even if tv_coin is also missing.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      return new RewardTimeCountBinding((RelativeLayout) rootView, ivClose, ivRewardRedpackage,
          lavRewardRedpackage, rewardTimeProgressBar, rlRewardTimeLeft, rlRewardTimeProgress,
          rootContainer, tvCoin);
    }
    // id holds the ID that failed. getResourceName expands it to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
