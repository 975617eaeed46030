package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

/**
 * Binding for reward_withdraw_result_activity: the title bar, the result header and the links to
 * the withdraw history.
 */
public final class RewardWithdrawResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusPlaceholder;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final RewardWithdrawResultHeaderBinding resultHeader;

  @NonNull
  public final TextView historyLink;

  private RewardWithdrawResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View statusPlaceholder, @NonNull ImageView backButton,
      @NonNull TextView historyButton, @NonNull RewardWithdrawResultHeaderBinding resultHeader,
      @NonNull TextView historyLink) {
    this.rootView = rootView;
    this.statusPlaceholder = statusPlaceholder;
    this.backButton = backButton;
    this.historyButton = historyButton;
    this.resultHeader = resultHeader;
    this.historyLink = historyLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardWithdrawResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.reward_withdraw_result_activity, null, false));
  }

  @NonNull
  public static RewardWithdrawResultActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_placeholder;
      View statusPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusPlaceholder == null) {
        break missingId;
      }
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }
      id = R.id.result_header;
      View resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }
      id = R.id.history_link;
      TextView historyLink = ViewBindings.findChildViewById(rootView, id);
      if (historyLink == null) {
        break missingId;
      }
      return new RewardWithdrawResultActivityBinding((LinearLayout) rootView, statusPlaceholder,
          backButton, historyButton, RewardWithdrawResultHeaderBinding.bind(resultHeader), historyLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
