package com.talnoria.shucheng.modularize.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one book in a card's row of books; a card without a view passes null for it.
 */
public class BookItemHolder {
    public final View root;
    public final ImageView cover;
    public final View bookFlag;
    public final View listenFlag;
    public final View topFlag;
    public final TextView nameText;
    public final TextView authorText;
    public final TextView scoreText;
    public final TextView priceText;
    public final TextView oldPriceText;
    public final View tagView;
    public final View vipFlag;
    public final View adFreeFlag;

    public BookItemHolder(View root, ImageView cover, View bookFlag, View listenFlag, View topFlag, TextView nameText,
                          TextView authorText, TextView scoreText, TextView priceText, TextView oldPriceText,
                          View tagView, View vipFlag, View adFreeFlag) {
        this.root = root;
        this.cover = cover;
        this.bookFlag = bookFlag;
        this.listenFlag = listenFlag;
        this.topFlag = topFlag;
        this.nameText = nameText;
        this.authorText = authorText;
        this.scoreText = scoreText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.tagView = tagView;
        this.vipFlag = vipFlag;
        this.adFreeFlag = adFreeFlag;
    }
}
