package com.jaltavia.view.banner.listener;

/** Called when a banner page is tapped, with its item and position. */
public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
