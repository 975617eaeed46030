package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;

/**
 * Binding for reward_dx_tx_dialog, the withdraw SMS check: l title, k tips, j phone field, b clear
 * phone, c code field, d get code, i submit, e close (the field names the dialog uses).
 */
public final class RewardDxTxDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final EditText c;

  @NonNull
  public final TextView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView i;

  @NonNull
  public final EditText j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  private RewardDxTxDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView b,
      @NonNull EditText c, @NonNull TextView d, @NonNull ImageView e, @NonNull TextView i,
      @NonNull EditText j, @NonNull TextView k, @NonNull TextView l) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDxTxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.reward_dx_tx_dialog, null, false));
  }

  @NonNull
  public static RewardDxTxDialogBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.sms_phone_clear, R.id.sms_code_et, R.id.sms_get_code_tv, R.id.sms_close_iv,
        R.id.sms_submit_tv, R.id.sms_phone_et, R.id.sms_tips_tv, R.id.sms_title_tv};
    View[] views = new View[ids.length];
    for (int n = 0; n < ids.length; n++) {
      views[n] = ViewBindings.findChildViewById(rootView, ids[n]);
      if (views[n] == null) {
        String missingId = rootView.getResources().getResourceName(ids[n]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new RewardDxTxDialogBinding((LinearLayout) rootView, (ImageView) views[0],
        (EditText) views[1], (TextView) views[2], (ImageView) views[3], (TextView) views[4],
        (EditText) views[5], (TextView) views[6], (TextView) views[7]);
  }
}
