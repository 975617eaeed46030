/*
 * Binds the views of the withdraw-detail layout to typed final fields, so callers reach them
 * without doing their own lookups. inflate builds the view tree from
 * R.layout.reward_withdraw_detail_activity, may attach it to a parent, and hands it to bind. bind
 * resolves the 24 child IDs in a fixed order and either constructs the binding or throws, naming
 * the first ID it could not find. Once built, the object holds nothing beyond these references,
 * and getRoot returns the top ConstraintLayout.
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

public final class RewardWithdrawDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind fills it by casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView bottomTv2;

  @NonNull
  public final TextView cashDescTv;

  @NonNull
  public final TextView cashTip;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final TextView createTimeTip;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView goldNumTv;

  @NonNull
  public final TextView inTimeTv;

  @NonNull
  public final TextView inTip;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final ConstraintLayout resultWrapper;

  @NonNull
  public final TextView returnTimeTv;

  @NonNull
  public final TextView returnTip;

  @NonNull
  public final ConstraintLayout timeWrapper;

  @NonNull
  public final ImageView topBackIv;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Looked up as a plain View, so a widget of any class carrying this ID satisfies bind.
   */
  @NonNull
  public final View topStatusBarPlaceholder;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final TextView tradeTimeTv;

  @NonNull
  public final TextView tradeTip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private RewardWithdrawDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTv, @NonNull TextView bottomTv2, @NonNull TextView cashDescTv,
      @NonNull TextView cashTip, @NonNull TextView cashTv, @NonNull TextView createTimeTip,
      @NonNull TextView createTimeTv, @NonNull TextView goldNumTv, @NonNull TextView inTimeTv,
      @NonNull TextView inTip, @NonNull ImageView iv, @NonNull ImageView leftIv,
      @NonNull ConstraintLayout resultLayout, @NonNull TextView resultTv,
      @NonNull ConstraintLayout resultWrapper, @NonNull TextView returnTimeTv,
      @NonNull TextView returnTip, @NonNull ConstraintLayout timeWrapper, @NonNull ImageView topBackIv,
      @NonNull ConstraintLayout topBar, @NonNull View topStatusBarPlaceholder,
      @NonNull TextView topTitleTv, @NonNull TextView tradeTimeTv, @NonNull TextView tradeTip) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.bottomTv2 = bottomTv2;
    this.cashDescTv = cashDescTv;
    this.cashTip = cashTip;
    this.cashTv = cashTv;
    this.createTimeTip = createTimeTip;
    this.createTimeTv = createTimeTv;
    this.goldNumTv = goldNumTv;
    this.inTimeTv = inTimeTv;
    this.inTip = inTip;
    this.iv = iv;
    this.leftIv = leftIv;
    this.resultLayout = resultLayout;
    this.resultTv = resultTv;
    this.resultWrapper = resultWrapper;
    this.returnTimeTv = returnTimeTv;
    this.returnTip = returnTip;
    this.timeWrapper = timeWrapper;
    this.topBackIv = topBackIv;
    this.topBar = topBar;
    this.topStatusBarPlaceholder = topStatusBarPlaceholder;
    this.topTitleTv = topTitleTv;
    this.tradeTimeTv = tradeTimeTv;
    this.tradeTip = tradeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment, returning a detached
   * tree.
   */
  @NonNull
  public static RewardWithdrawDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardWithdrawDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so parent only supplies layout params and
    // inflate returns the layout's own root; with true it would return parent instead and bind's
    // cast would fail. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.reward_withdraw_detail_activity, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardWithdrawDetailActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each break skips the return and falls to the error path below; reaching the return means all
    // 24 lookups succeeded.
    missingId: {
      id = R.id.withdraw_detail_bottom_tv;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID; the result is cast to the declared type, so a view of another class with this ID
      // throws ClassCastException at the assignment.
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_bottom_tv_2;
      TextView bottomTv2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv2 == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_cash_desc_tv;
      TextView cashDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cashDescTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_cash_tip;
      TextView cashTip = ViewBindings.findChildViewById(rootView, id);
      if (cashTip == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_create_time_tip;
      TextView createTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTip == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_create_time_tv;
      TextView createTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_gold_num_tv;
      TextView goldNumTv = ViewBindings.findChildViewById(rootView, id);
      if (goldNumTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_in_time_tv;
      TextView inTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (inTimeTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_in_tip;
      TextView inTip = ViewBindings.findChildViewById(rootView, id);
      if (inTip == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_result_wrapper;
      ConstraintLayout resultWrapper = ViewBindings.findChildViewById(rootView, id);
      if (resultWrapper == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_return_time_tv;
      TextView returnTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (returnTimeTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_return_tip;
      TextView returnTip = ViewBindings.findChildViewById(rootView, id);
      if (returnTip == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_time_wrapper;
      ConstraintLayout timeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timeWrapper == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_top_back_iv;
      ImageView topBackIv = ViewBindings.findChildViewById(rootView, id);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_top_status_bar_placeholder;
      View topStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_trade_time_tv;
      TextView tradeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeTimeTv == null) {
        break missingId;
      }

      id = R.id.withdraw_detail_trade_tip;
      TextView tradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeTip == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; any other root class throws ClassCastException
      // here even when every child was found.
      return new RewardWithdrawDetailActivityBinding((ConstraintLayout) rootView, bottomTv,
          bottomTv2, cashDescTv, cashTip, cashTv, createTimeTip, createTimeTv, goldNumTv, inTimeTv,
          inTip, iv, leftIv, resultLayout, resultTv, resultWrapper, returnTimeTv, returnTip,
          timeWrapper, topBackIv, topBar, topStatusBarPlaceholder, topTitleTv, tradeTimeTv,
          tradeTip);
    }
    // Turns the numeric ID into its full resource name for the message. Example: if the first four
    // views exist but withdraw_detail_cash_tv does not, id still holds that ID from the fifth step
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null, so a layout lacking any required view is reported on
    // the first bind, naming only the first missing ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
