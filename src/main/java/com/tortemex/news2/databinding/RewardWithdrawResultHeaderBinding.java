package com.tortemex.news2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

/**
 * Binding for reward_withdraw_result_header: the result icon, title and description of the
 * withdraw result page.
 */
public final class RewardWithdrawResultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView resultDesc;

  private RewardWithdrawResultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView resultIcon, @NonNull TextView resultTitle, @NonNull TextView resultDesc) {
    this.rootView = rootView;
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
    this.resultDesc = resultDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardWithdrawResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.result_icon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }
      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }
      id = R.id.result_desc;
      TextView resultDesc = ViewBindings.findChildViewById(rootView, id);
      if (resultDesc == null) {
        break missingId;
      }
      return new RewardWithdrawResultHeaderBinding((LinearLayout) rootView, resultIcon,
          resultTitle, resultDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
