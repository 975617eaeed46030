package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

/**
 * Binding for reward_dialog_withdraw_fixed_task_success, the fixed-withdraw transfer result: c ok
 * button (animated), i close, k WeChat avatar, j title, l money, d..h the five content lines (the
 * field names the dialog uses).
 */
public final class RewardDialogWithdrawFixedTaskSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LottieAnimationView c;
  @NonNull
  public final TextView d;
  @NonNull
  public final TextView e;
  @NonNull
  public final TextView f;
  @NonNull
  public final TextView g;
  @NonNull
  public final TextView h;
  @NonNull
  public final ImageView i;
  @NonNull
  public final TextView j;
  @NonNull
  public final GalleryListRecyclingImageView k;
  @NonNull
  public final TextView l;

  private RewardDialogWithdrawFixedTaskSuccessBinding(@NonNull LinearLayout rootView, View[] v) {
    this.rootView = rootView;
    this.c = (LottieAnimationView) v[0];
    this.d = (TextView) v[1];
    this.e = (TextView) v[2];
    this.f = (TextView) v[3];
    this.g = (TextView) v[4];
    this.h = (TextView) v[5];
    this.i = (ImageView) v[6];
    this.j = (TextView) v[7];
    this.k = (GalleryListRecyclingImageView) v[8];
    this.l = (TextView) v[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogWithdrawFixedTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.reward_dialog_withdraw_fixed_task_success, null, false));
  }

  @NonNull
  public static RewardDialogWithdrawFixedTaskSuccessBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.fixed_success_ok, R.id.fixed_success_content1, R.id.fixed_success_content2,
        R.id.fixed_success_content3, R.id.fixed_success_content4, R.id.fixed_success_content5,
        R.id.fixed_success_close, R.id.fixed_success_title, R.id.fixed_success_head,
        R.id.fixed_success_money};
    View[] views = new View[ids.length];
    for (int n = 0; n < ids.length; n++) {
      views[n] = ViewBindings.findChildViewById(rootView, ids[n]);
      if (views[n] == null) {
        String missingId = rootView.getResources().getResourceName(ids[n]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new RewardDialogWithdrawFixedTaskSuccessBinding((LinearLayout) rootView, views);
  }
}
