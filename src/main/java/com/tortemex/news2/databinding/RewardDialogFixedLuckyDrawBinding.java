package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortemex.news2.R;

/**
 * Binding for reward_dialog_fixed_lucky_draw: the eight prize cells around the draw button, the
 * light ring, the flash animation and the close button.
 */
public final class RewardDialogFixedLuckyDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LottieAnimationView drawButton;

  @NonNull
  public final ImageView drawLightImage;

  @NonNull
  public final LottieAnimationView flashView;

  @NonNull
  public final ConstraintLayout prizeItem0, prizeItem1, prizeItem2, prizeItem3, prizeItem4,
      prizeItem5, prizeItem6, prizeItem7;

  private RewardDialogFixedLuckyDrawBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.closeButton = (ImageView) views[0];
    this.drawButton = (LottieAnimationView) views[1];
    this.drawLightImage = (ImageView) views[2];
    this.flashView = (LottieAnimationView) views[3];
    this.prizeItem0 = (ConstraintLayout) views[4];
    this.prizeItem1 = (ConstraintLayout) views[5];
    this.prizeItem2 = (ConstraintLayout) views[6];
    this.prizeItem3 = (ConstraintLayout) views[7];
    this.prizeItem4 = (ConstraintLayout) views[8];
    this.prizeItem5 = (ConstraintLayout) views[9];
    this.prizeItem6 = (ConstraintLayout) views[10];
    this.prizeItem7 = (ConstraintLayout) views[11];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogFixedLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.reward_dialog_fixed_lucky_draw, null, false));
  }

  @NonNull
  public static RewardDialogFixedLuckyDrawBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.lucky_draw_close, R.id.lucky_draw_button, R.id.lucky_draw_light, R.id.lucky_draw_flash,
        R.id.lucky_draw_prize_0, R.id.lucky_draw_prize_1, R.id.lucky_draw_prize_2, R.id.lucky_draw_prize_3,
        R.id.lucky_draw_prize_4, R.id.lucky_draw_prize_5, R.id.lucky_draw_prize_6, R.id.lucky_draw_prize_7};
    View[] views = new View[ids.length];
    for (int n = 0; n < ids.length; n++) {
      views[n] = ViewBindings.findChildViewById(rootView, ids[n]);
      if (views[n] == null) {
        String missingId = rootView.getResources().getResourceName(ids[n]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new RewardDialogFixedLuckyDrawBinding((FrameLayout) rootView, views);
  }
}
