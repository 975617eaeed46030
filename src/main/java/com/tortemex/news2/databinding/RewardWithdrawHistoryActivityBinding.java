/*
 * Binding for the withdraw-history screen, holding the top bar views, a divider, a
 * ChannelTabLayout and a UniversalViewPager as typed final fields. Both inflate overloads build
 * the tree from R.layout.reward_withdraw_history_activity and pass it to bind. bind looks up the
 * seven child IDs in order and throws, naming the first one that is absent, before any binding
 * object exists.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.UniversalViewPager;
import com.tortemex.news2.widget.tablayout.ChannelTabLayout;

public final class RewardWithdrawHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ChannelTabLayout tabs;

  @NonNull
  public final ImageView topBackIv;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View topStatusBarPlaceholder;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Resolved through the generic lookup, so a view with this ID whose class is not
   * UniversalViewPager or a subclass fails at the assignment in bind.
   */
  @NonNull
  public final UniversalViewPager viewPager;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private RewardWithdrawHistoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ChannelTabLayout tabs, @NonNull ImageView topBackIv,
      @NonNull ConstraintLayout topBar, @NonNull View topStatusBarPlaceholder,
      @NonNull TextView topTitleTv, @NonNull UniversalViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabs = tabs;
    this.topBackIv = topBackIv;
    this.topBar = topBar;
    this.topStatusBarPlaceholder = topStatusBarPlaceholder;
    this.topTitleTv = topTitleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static RewardWithdrawHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: parent is null and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardWithdrawHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind then casts;
    // attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_withdraw_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardWithdrawHistoryActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so it carries the failing ID to the error path.
    int id;
    missingId: {
      id = R.id.withdraw_history_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.withdraw_history_tabs;
      // The lookup casts to the app's ChannelTabLayout type, so the layout must declare that
      // class, or a subclass, for this ID.
      ChannelTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.withdraw_history_top_back_iv;
      ImageView topBackIv = ViewBindings.findChildViewById(rootView, id);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.withdraw_history_top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.withdraw_history_top_status_bar_placeholder;
      View topStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.withdraw_history_top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.withdraw_history_viewpager;
      UniversalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new RewardWithdrawHistoryActivityBinding((ConstraintLayout) rootView, divider, tabs,
          topBackIv, topBar, topStatusBarPlaceholder, topTitleTv, viewPager);
    }
    // Example: with the divider, tabs and back image found but withdraw_history_top_bar missing,
    // id holds the top bar ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
