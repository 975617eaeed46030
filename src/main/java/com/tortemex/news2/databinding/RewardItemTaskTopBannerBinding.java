/*
 * Gives typed access to the reward_item_task_top_banner layout. inflate builds the view tree and
 * passes its root to bind. bind looks up three image views by id and stores them, together with
 * the root cast to ConstraintLayout, in a new instance. If any icon is missing, binding stops with
 * an exception that names its id.
 */
package com.tortemex.news2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.GalleryListRecyclingImageView;

public final class RewardItemTaskTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalleryListRecyclingImageView icon1;

  @NonNull
  public final GalleryListRecyclingImageView icon2;

  @NonNull
  public final GalleryListRecyclingImageView icon3;

  private RewardItemTaskTopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalleryListRecyclingImageView icon1, @NonNull GalleryListRecyclingImageView icon2,
      @NonNull GalleryListRecyclingImageView icon3) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemTaskTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // receives the right tree, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.reward_item_task_top_banner, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemTaskTopBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The checks run icon1, icon2, icon3 in that order, so only the first absent one is reported.
    // If icon2 and icon3 are both missing, id still holds R.id.icon2 at the break.
    missingId: {
      id = R.id.icon1;
      GalleryListRecyclingImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      GalleryListRecyclingImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      GalleryListRecyclingImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, and the cast requires the bound root to be a
      // ConstraintLayout.
      return new RewardItemTaskTopBannerBinding((ConstraintLayout) rootView, icon1, icon2, icon3);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
