package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tortemex.news2.R;

/**
 * Views of reward_home_big_task_layout that the reward task home reads.
 */
public final class RewardHomeBigTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bigTaskLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private RewardHomeBigTaskLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.bigTaskLayout = rootView.findViewById(R.id.big_task_layout);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHomeBigTaskLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_home_big_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHomeBigTaskLayoutBinding bind(@NonNull View rootView) {
    return new RewardHomeBigTaskLayoutBinding((LinearLayout) rootView);
  }
}
