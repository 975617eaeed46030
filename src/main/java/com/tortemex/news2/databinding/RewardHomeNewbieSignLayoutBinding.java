package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tortemex.news2.R;

/**
 * Views of reward_home_newbie_sign_layout that the reward task home reads.
 */
public final class RewardHomeNewbieSignLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newbieSignLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView newbieSignBtn;

  private RewardHomeNewbieSignLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.newbieSignLayout = rootView.findViewById(R.id.newbie_sign_layout);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.newbieSignBtn = rootView.findViewById(R.id.newbie_sign_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHomeNewbieSignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_home_newbie_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHomeNewbieSignLayoutBinding bind(@NonNull View rootView) {
    return new RewardHomeNewbieSignLayoutBinding((LinearLayout) rootView);
  }
}
