/*
 * A network book that reports its type as comic and supplies its own CREATOR, so parcelling
 * restores a CartoonInformation through the parent's parcel constructor.
 */
package com.talnoria.shucheng.reader.impl;

import android.os.Parcel;

import booktype.BookType;

class CartoonInformation extends NetInformation {

    public static final Creator<CartoonInformation> CREATOR = new Creator<CartoonInformation>() {
        @Override
        public CartoonInformation createFromParcel(Parcel in) {
            return new CartoonInformation(in);
        }

        @Override
        public CartoonInformation[] newArray(int size) {
            return new CartoonInformation[size];
        }
    };

    @Override
    public BookType getBookType() {
        return BookType.COMIC;
    }

    CartoonInformation() {
    }

    private CartoonInformation(Parcel in) {
        super(in);
    }
}
