/*
 * Wraps an already-inflated top bar view by looking up a back image, a ConstraintLayout and a
 * title text by id under the given root. There is no inflate here; callers such as
 * RewardShareRecordActivityBinding pass in a view they found. The root is kept as a plain View,
 * not cast, so any view type can serve as it. A missing child ends binding with an exception
 * naming its id.
 */
package com.tortemex.news2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

public final class RewardShareRecordTopLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView topBackIv;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView topTitleTv;

  private RewardShareRecordTopLayoutBinding(@NonNull View rootView, @NonNull ImageView topBackIv,
      @NonNull ConstraintLayout topBar, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.topBackIv = topBackIv;
    this.topBar = topBar;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardShareRecordTopLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.top_back_iv;
      ImageView topBackIv = ViewBindings.findChildViewById(rootView, id);
      if (topBackIv == null) {
        break missingId;
      }

      // RewardShareRecordActivityBinding also locates this binding's root by top_bar. Here the
      // same id is resolved again inside that root and must yield a ConstraintLayout.
      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      return new RewardShareRecordTopLayoutBinding(rootView, topBackIv, topBar, topTitleTv);
    }
    // Reached only after a break, and getResourceName gives the failed id's package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
