/*
 * Binds the reward_share_record_activity layout. inflate creates the tree and passes its root to
 * bind, which resolves a paging list, an empty-state text, a loading-or-retry view and the top bar
 * by id. The top bar view is then bound through RewardShareRecordTopLayoutBinding, so its own
 * children must exist as well. All four results and the root, cast to ConstraintLayout, are kept
 * in final fields of one instance.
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
import com.tortemex.news2.widget.LoadingOrRetryView;
import com.jaltavia.view.recyclerview.PageRecyclerView;

public final class RewardShareRecordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageRecyclerView channelList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LoadingOrRetryView loadStateView;

  /**
   * A nested binding rather than a view: the bar's back image, layout and title are reached
   * through topBar's own fields.
   */
  @NonNull
  public final RewardShareRecordTopLayoutBinding topBar;

  private RewardShareRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageRecyclerView channelList, @NonNull TextView emptyView,
      @NonNull LoadingOrRetryView loadStateView, @NonNull RewardShareRecordTopLayoutBinding topBar) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.emptyView = emptyView;
    this.loadStateView = loadStateView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardShareRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardShareRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root. With attachToParent true, the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_share_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardShareRecordActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in this order: channel_list, emptyView, load_state_view, top_bar. The first
    // one not found is the one reported.
    missingId: {
      id = R.id.channel_list;
      PageRecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.load_state_view;
      LoadingOrRetryView loadStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadStateView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This nested bind throws its own exception, before the outer instance is built, if
      // top_back_iv, top_bar or top_title_tv is absent below this view.
      RewardShareRecordTopLayoutBinding binding_topBar = RewardShareRecordTopLayoutBinding.bind(topBar);

      return new RewardShareRecordActivityBinding((ConstraintLayout) rootView, channelList,
          emptyView, loadStateView, binding_topBar);
    }
    // Reached only after a break, with id holding the failed lookup. For example, if the list and
    // empty view were found but the loading view was not, id is R.id.load_state_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
