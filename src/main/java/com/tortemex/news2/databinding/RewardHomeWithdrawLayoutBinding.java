package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tortemex.news2.R;

/**
 * Views of reward_home_withdraw_layout, the coin and cash card of the reward task home.
 */
public final class RewardHomeWithdrawLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goldIconIv;

  @NonNull
  public final TextView goldNumTv;

  @NonNull
  public final TextView rmbNumTv;

  @NonNull
  public final TextView goldDescTv;

  @NonNull
  public final TextView withdrawBtn;

  private RewardHomeWithdrawLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.goldIconIv = rootView.findViewById(R.id.gold_icon_iv);
    this.goldNumTv = rootView.findViewById(R.id.gold_num_tv);
    this.rmbNumTv = rootView.findViewById(R.id.rmb_num_tv);
    this.goldDescTv = rootView.findViewById(R.id.gold_desc_tv);
    this.withdrawBtn = rootView.findViewById(R.id.withdraw_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHomeWithdrawLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_home_withdraw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHomeWithdrawLayoutBinding bind(@NonNull View rootView) {
    return new RewardHomeWithdrawLayoutBinding((LinearLayout) rootView);
  }
}
