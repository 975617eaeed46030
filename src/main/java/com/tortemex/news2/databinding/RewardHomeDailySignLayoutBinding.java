package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tortemex.news2.R;

/**
 * Views of reward_home_daily_sign_layout that the reward task home reads.
 */
public final class RewardHomeDailySignLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final TextView i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView k;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView b;

  private RewardHomeDailySignLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.c = rootView.findViewById(R.id.c);
    this.h = rootView.findViewById(R.id.h);
    this.i = rootView.findViewById(R.id.i);
    this.j = rootView.findViewById(R.id.j);
    this.m = rootView.findViewById(R.id.m);
    this.l = rootView.findViewById(R.id.l);
    this.k = rootView.findViewById(R.id.k);
    this.d = rootView.findViewById(R.id.d);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.b = rootView.findViewById(R.id.b);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHomeDailySignLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_home_daily_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHomeDailySignLayoutBinding bind(@NonNull View rootView) {
    return new RewardHomeDailySignLayoutBinding((LinearLayout) rootView);
  }
}
