/*
 * Wraps the inflated reward_task_home_fragment layout so that callers reach each child view
 * through a typed final field instead of repeated lookups. The flow is inflate, then bind, then
 * the private constructor. inflate builds the view tree from the layout resource, adds it to the
 * parent if asked, and passes the root to bind. bind finds each required child by resource ID in a
 * fixed order. The nested withdraw section is wrapped by its own RewardHomeWithdrawLayoutBinding.
 * A binding object exists only when every lookup succeeded; otherwise bind throws and names the
 * first missing ID.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;
import com.jaltavia.view.banner.Banner;

public final class RewardTaskHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerCsl;

  @NonNull
  public final GalleryListRecyclingImageView bannerIcon;

  @NonNull
  public final TextView bannerTxt1;

  @NonNull
  public final TextView bannerTxt2;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ImageView rewardHomeBottomLogoIv;

  @NonNull
  public final RewardHomeWithdrawLayoutBinding rewardHomeWithdrawLayout;

  @NonNull
  public final TextView taskRuleTv;

  @NonNull
  public final LottieAnimationView taskTenRedPacketsEnterAnimIv;

  @NonNull
  public final LottieAnimationView taskTopBgAlreadyLoginIv;

  @NonNull
  public final ImageView taskTopBgNotLoginIv;

  @NonNull
  public final LottieAnimationView taskTopLoginIv;

  @NonNull
  public final View taskTopStatusBarPlaceholder;

  @NonNull
  public final Barrier topBarrier;

  private RewardTaskHomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bannerCsl, @NonNull GalleryListRecyclingImageView bannerIcon,
      @NonNull TextView bannerTxt1, @NonNull TextView bannerTxt2, @NonNull LinearLayout containerLl,
      @NonNull NestedScrollView nestedScrollview, @NonNull ImageView rewardHomeBottomLogoIv,
      @NonNull RewardHomeWithdrawLayoutBinding rewardHomeWithdrawLayout,
      @NonNull TextView taskRuleTv, @NonNull LottieAnimationView taskTenRedPacketsEnterAnimIv,
      @NonNull LottieAnimationView taskTopBgAlreadyLoginIv, @NonNull ImageView taskTopBgNotLoginIv,
      @NonNull LottieAnimationView taskTopLoginIv, @NonNull View taskTopStatusBarPlaceholder,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerCsl = bannerCsl;
    this.bannerIcon = bannerIcon;
    this.bannerTxt1 = bannerTxt1;
    this.bannerTxt2 = bannerTxt2;
    this.containerLl = containerLl;
    this.nestedScrollview = nestedScrollview;
    this.rewardHomeBottomLogoIv = rewardHomeBottomLogoIv;
    this.rewardHomeWithdrawLayout = rewardHomeWithdrawLayout;
    this.taskRuleTv = taskRuleTv;
    this.taskTenRedPacketsEnterAnimIv = taskTenRedPacketsEnterAnimIv;
    this.taskTopBgAlreadyLoginIv = taskTopBgAlreadyLoginIv;
    this.taskTopBgNotLoginIv = taskTopBgNotLoginIv;
    this.taskTopLoginIv = taskTopLoginIv;
    this.taskTopStatusBarPlaceholder = taskTopStatusBarPlaceholder;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardTaskHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. The parent still
    // supplies LayoutParams for the root's layout_ attributes. With true, inflate would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.reward_task_home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable. A null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown with
    // the inflated root already added to parent.
    return bind(root);
  }

  @NonNull
  public static RewardTaskHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource ID. Success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups stop at the first missing view. For example, if both bannerIcon and task_rule_tv
      // are absent, only bannerIcon's ID is reported, because it is checked earlier.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerCsl;
      ConstraintLayout bannerCsl = ViewBindings.findChildViewById(rootView, id);
      if (bannerCsl == null) {
        break missingId;
      }

      id = R.id.bannerIcon;
      GalleryListRecyclingImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bannerTxt1;
      TextView bannerTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerTxt1 == null) {
        break missingId;
      }

      id = R.id.bannerTxt2;
      TextView bannerTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerTxt2 == null) {
        break missingId;
      }

      id = R.id.containerLl;
      LinearLayout containerLl = ViewBindings.findChildViewById(rootView, id);
      if (containerLl == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.reward_home_bottom_logo_iv;
      ImageView rewardHomeBottomLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardHomeBottomLogoIv == null) {
        break missingId;
      }

      id = R.id.reward_home_withdraw_layout;
      View rewardHomeWithdrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardHomeWithdrawLayout == null) {
        break missingId;
      }
      // The nested bind runs only after its root passed the null check. It does its own lookups
      // inside the withdraw layout and can throw for a missing inner view before the later lookups
      // here run.
      RewardHomeWithdrawLayoutBinding binding_rewardHomeWithdrawLayout = RewardHomeWithdrawLayoutBinding.bind(rewardHomeWithdrawLayout);

      id = R.id.task_rule_tv;
      TextView taskRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (taskRuleTv == null) {
        break missingId;
      }

      id = R.id.task_ten_red_packets_enter_anim_iv;
      LottieAnimationView taskTenRedPacketsEnterAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTenRedPacketsEnterAnimIv == null) {
        break missingId;
      }

      id = R.id.task_top_bg_already_login_iv;
      LottieAnimationView taskTopBgAlreadyLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTopBgAlreadyLoginIv == null) {
        break missingId;
      }

      id = R.id.task_top_bg_not_login_iv;
      ImageView taskTopBgNotLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTopBgNotLoginIv == null) {
        break missingId;
      }

      id = R.id.task_top_login_iv;
      LottieAnimationView taskTopLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTopLoginIv == null) {
        break missingId;
      }

      id = R.id.task_top_status_bar_placeholder;
      View taskTopStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (taskTopStatusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not the missing-view error.
      return new RewardTaskHomeFragmentBinding((ConstraintLayout) rootView, banner, bannerCsl,
          bannerIcon, bannerTxt1, bannerTxt2, containerLl, nestedScrollview, rewardHomeBottomLogoIv,
          binding_rewardHomeWithdrawLayout, taskRuleTv, taskTenRedPacketsEnterAnimIv,
          taskTopBgAlreadyLoginIv, taskTopBgNotLoginIv, taskTopLoginIv, taskTopStatusBarPlaceholder,
          topBarrier);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
