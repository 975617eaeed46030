package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

/**
 * Views of reward_big_task_item, one row of the task home's big task zone (a GDT ad task).
 */
public final class RewardBigTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdContainer rootContainer;

  @NonNull
  public final GalleryListRecyclingImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bigTaskItemDesc;

  @NonNull
  public final TextView adButton;

  @NonNull
  public final View bigTaskItemDivider;

  private RewardBigTaskItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.rootContainer = rootView.findViewById(R.id.root_container);
    this.iconView = rootView.findViewById(R.id.icon_view);
    this.titleView = rootView.findViewById(R.id.title_view);
    this.bigTaskItemDesc = rootView.findViewById(R.id.big_task_item_desc);
    this.adButton = rootView.findViewById(R.id.ad_button);
    this.bigTaskItemDivider = rootView.findViewById(R.id.big_task_item_divider);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBigTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_big_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBigTaskItemBinding bind(@NonNull View rootView) {
    return new RewardBigTaskItemBinding((LinearLayout) rootView);
  }
}
