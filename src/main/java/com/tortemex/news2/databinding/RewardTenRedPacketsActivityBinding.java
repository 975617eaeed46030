/*
 * Binds the reward_ten_red_packets_activity layout, giving callers typed final fields for each
 * required child view of its root. Callers use either inflate overload or call bind directly on an
 * existing view tree. The short inflate overload delegates with no parent; the long one inflates,
 * optionally attaches, then calls bind. bind resolves every child by resource ID in a fixed order
 * and builds the object through the private constructor. If any view is absent, bind throws and
 * reports the first missing ID instead of returning a partial binding.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

public final class RewardTenRedPacketsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView taskTenBottomLogoIv;

  @NonNull
  public final NestedScrollView taskTenNestedScrollView;

  @NonNull
  public final ImageView taskTenRedPacketsCashIv;

  @NonNull
  public final ConstraintLayout taskTenRedPacketsCashLayout;

  @NonNull
  public final TextView taskTenRedPacketsCashTip;

  @NonNull
  public final TextView taskTenRedPacketsCashTv;

  /**
   * This field is typed as android.widget.Space, so a view under this ID that is not a Space fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space taskTenRedPacketsGuide;

  @NonNull
  public final ImageView taskTenRedPacketsNumIv;

  @NonNull
  public final ConstraintLayout taskTenRedPacketsNumLayout;

  @NonNull
  public final TextView taskTenRedPacketsNumTip;

  @NonNull
  public final TextView taskTenRedPacketsTimesTv;

  @NonNull
  public final ImageView taskTenRedPacketsTopIv;

  @NonNull
  public final ImageView taskTenRedPacketsWxIv;

  @NonNull
  public final RecyclerView taskTenRv;

  @NonNull
  public final View taskTenStatusBarPlaceholder;

  @NonNull
  public final ConstraintLayout taskTenStatusLayout;

  @NonNull
  public final ImageView taskTenTopBackIv;

  @NonNull
  public final ConstraintLayout taskTenTopBar;

  /**
   * bind reaches this constructor only after all eighteen child lookups returned non-null. Each
   * field therefore holds a live view from the same inflated tree.
   */
  private RewardTenRedPacketsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView taskTenBottomLogoIv,
      @NonNull NestedScrollView taskTenNestedScrollView,
      @NonNull ImageView taskTenRedPacketsCashIv,
      @NonNull ConstraintLayout taskTenRedPacketsCashLayout,
      @NonNull TextView taskTenRedPacketsCashTip, @NonNull TextView taskTenRedPacketsCashTv,
      @NonNull Space taskTenRedPacketsGuide, @NonNull ImageView taskTenRedPacketsNumIv,
      @NonNull ConstraintLayout taskTenRedPacketsNumLayout,
      @NonNull TextView taskTenRedPacketsNumTip, @NonNull TextView taskTenRedPacketsTimesTv,
      @NonNull ImageView taskTenRedPacketsTopIv, @NonNull ImageView taskTenRedPacketsWxIv,
      @NonNull RecyclerView taskTenRv, @NonNull View taskTenStatusBarPlaceholder,
      @NonNull ConstraintLayout taskTenStatusLayout, @NonNull ImageView taskTenTopBackIv,
      @NonNull ConstraintLayout taskTenTopBar) {
    this.rootView = rootView;
    this.taskTenBottomLogoIv = taskTenBottomLogoIv;
    this.taskTenNestedScrollView = taskTenNestedScrollView;
    this.taskTenRedPacketsCashIv = taskTenRedPacketsCashIv;
    this.taskTenRedPacketsCashLayout = taskTenRedPacketsCashLayout;
    this.taskTenRedPacketsCashTip = taskTenRedPacketsCashTip;
    this.taskTenRedPacketsCashTv = taskTenRedPacketsCashTv;
    this.taskTenRedPacketsGuide = taskTenRedPacketsGuide;
    this.taskTenRedPacketsNumIv = taskTenRedPacketsNumIv;
    this.taskTenRedPacketsNumLayout = taskTenRedPacketsNumLayout;
    this.taskTenRedPacketsNumTip = taskTenRedPacketsNumTip;
    this.taskTenRedPacketsTimesTv = taskTenRedPacketsTimesTv;
    this.taskTenRedPacketsTopIv = taskTenRedPacketsTopIv;
    this.taskTenRedPacketsWxIv = taskTenRedPacketsWxIv;
    this.taskTenRv = taskTenRv;
    this.taskTenStatusBarPlaceholder = taskTenStatusBarPlaceholder;
    this.taskTenStatusLayout = taskTenStatusLayout;
    this.taskTenTopBackIv = taskTenTopBackIv;
    this.taskTenTopBar = taskTenTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTenRedPacketsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false. Without a parent, the root's layout_
    // attributes are not turned into LayoutParams until the view is added somewhere, for example
    // by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardTenRedPacketsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent. The parent, when present, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.reward_ten_red_packets_activity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. The
    // one-argument overload avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. A missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * rootView must contain every listed ID below it, since ViewBindings.findChildViewById searches
   * rootView's descendants. The root must also be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static RewardTenRedPacketsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource ID.
    int id;
    // Every failed lookup breaks out of this labeled block with id left at the failing resource.
    // The success path returns inside the block, so the lines after it run only when a view is
    // missing.
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if both task_ten_rv
      // and task_ten_top_bar are missing, the error names task_ten_rv, because it is checked first
      // and the search stops there.
      id = R.id.task_ten_bottom_logo_iv;
      ImageView taskTenBottomLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenBottomLogoIv == null) {
        break missingId;
      }

      id = R.id.task_ten_nested_scroll_view;
      NestedScrollView taskTenNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (taskTenNestedScrollView == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_cash_iv;
      ImageView taskTenRedPacketsCashIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsCashIv == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_cash_layout;
      ConstraintLayout taskTenRedPacketsCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsCashLayout == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_cash_tip;
      TextView taskTenRedPacketsCashTip = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsCashTip == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_cash_tv;
      TextView taskTenRedPacketsCashTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsCashTv == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_guide;
      Space taskTenRedPacketsGuide = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsGuide == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_num_iv;
      ImageView taskTenRedPacketsNumIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsNumIv == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_num_layout;
      ConstraintLayout taskTenRedPacketsNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsNumLayout == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_num_tip;
      TextView taskTenRedPacketsNumTip = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsNumTip == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_times_tv;
      TextView taskTenRedPacketsTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsTimesTv == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_top_iv;
      ImageView taskTenRedPacketsTopIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsTopIv == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_wx_iv;
      ImageView taskTenRedPacketsWxIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsWxIv == null) {
        break missingId;
      }

      id = R.id.task_ten_rv;
      RecyclerView taskTenRv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRv == null) {
        break missingId;
      }

      id = R.id.task_ten_status_bar_placeholder;
      View taskTenStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (taskTenStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.task_ten_status_layout;
      ConstraintLayout taskTenStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskTenStatusLayout == null) {
        break missingId;
      }

      id = R.id.task_ten_top_back_iv;
      ImageView taskTenTopBackIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenTopBackIv == null) {
        break missingId;
      }

      id = R.id.task_ten_top_bar;
      ConstraintLayout taskTenTopBar = ViewBindings.findChildViewById(rootView, id);
      if (taskTenTopBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups. A root of another type produces
      // ClassCastException, not the missing-view message.
      return new RewardTenRedPacketsActivityBinding((ConstraintLayout) rootView,
          taskTenBottomLogoIv, taskTenNestedScrollView, taskTenRedPacketsCashIv,
          taskTenRedPacketsCashLayout, taskTenRedPacketsCashTip, taskTenRedPacketsCashTv,
          taskTenRedPacketsGuide, taskTenRedPacketsNumIv, taskTenRedPacketsNumLayout,
          taskTenRedPacketsNumTip, taskTenRedPacketsTimesTv, taskTenRedPacketsTopIv,
          taskTenRedPacketsWxIv, taskTenRv, taskTenStatusBarPlaceholder, taskTenStatusLayout,
          taskTenTopBackIv, taskTenTopBar);
    }
    // id still holds the last attempted lookup, which is the one that failed. getResourceName
    // turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever sees a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
